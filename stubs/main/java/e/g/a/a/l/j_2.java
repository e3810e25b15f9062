// Stands for com.github.mikephil.charting.renderer.LineChartRenderer (MPAndroidChart replacement): draws each line
// data set as a polyline; filled sets go through m (cubic fill) or n (linear fill); p is the fill path buffer
package e.g.a.a.l;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.LineRadarRenderer;

public class j_2 extends LineRadarRenderer {
    public final e.g.a.a.h.a.f_2 chart;
    /** mGenerateFilledPathBuffer */
    public Path p = new Path();
    public final Path linePath = new Path();

    public j_2(e.g.a.a.h.a.f_2 chart, e.g.a.a.a.a animator, e.g.a.a.m.j_2 viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void drawData(Canvas canvas) {
        e.g.a.a.e.p_2 data = chart.getLineData();
        if (data == null) return;
        // Always maps through the left-axis transformer, whereas the library takes the transformer
        // for each data set's own axis dependency.
        e.g.a.a.m.g_2 trans = chart.getTransformer(YAxis.AxisDependency.LEFT);
        for (e.g.a.a.h.b.e_2 set : data.getDataSets()) {
            if (!set.isVisible() || set.m0() == 0) continue;
            // Covers every entry, while the library limits the bounds to the visible x range and
            // the animator's phase; the y values are not scaled by the phase either.
            xBounds.set(set);
            LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
            linePath.reset();
            // Joins the points with straight segments in every mode, whereas the library draws
            // Bézier curves for the cubic modes and steps for the stepped mode, so the cubic fill
            // follows this polyline too.
            for (int n = xBounds.a; n <= xBounds.a + xBounds.c; n++) {
                e.g.a.a.e.o_2 e = set.u0(n);
                if (n == xBounds.a) linePath.moveTo(e.b(), e.a());
                else linePath.lineTo(e.b(), e.a());
            }
            if (lineSet != null && lineSet.B) {
                if (lineSet.C == LineDataSet.Mode.CUBIC_BEZIER || lineSet.C == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    m(canvas, set, new Path(linePath), trans, xBounds);
                } else {
                    n(canvas, set, trans, xBounds);
                }
            }
            Path pixels = new Path(linePath);
            trans.e(pixels);
            renderPaint.setStyle(Paint.Style.STROKE);
            renderPaint.setColor(lineSet != null ? lineSet.getColor() : 0xff000000);
            renderPaint.setStrokeWidth(lineSet != null ? lineSet.lineWidth : 2f);
            renderPaint.setPathEffect(lineSet != null ? lineSet.I : null);
            canvas.drawPath(pixels, renderPaint);
            renderPaint.setPathEffect(null);
            // each entry's circle (mDrawCircles) and icon, centred on its point
            float[] point = new float[2];
            // The library draws circles in drawExtras and icons in drawValues, colouring each
            // circle by its index; here both happen in drawData and every circle takes the first
            // colour.
            for (int n = xBounds.a; n <= xBounds.a + xBounds.c; n++) {
                e.g.a.a.e.o_2 entry = set.u0(n);
                point[0] = entry.b();
                point[1] = entry.a();
                trans.g(point);
                if (lineSet != null && lineSet.K) {
                    renderPaint.setStyle(Paint.Style.FILL);
                    renderPaint.setColor(lineSet.circleColors.get(0));
                    canvas.drawCircle(point[0], point[1], e.g.a.a.m.i_2.d(lineSet.circleRadius), renderPaint);
                }
                if (entry.icon != null) {
                    int halfWidth = entry.icon.getIntrinsicWidth() / 2, halfHeight = entry.icon.getIntrinsicHeight() / 2;
                    entry.icon.setBounds((int) point[0] - halfWidth, (int) point[1] - halfHeight, (int) point[0] + halfWidth, (int) point[1] + halfHeight);
                    entry.icon.draw(canvas);
                }
            }
        }
    }

    private float fillLine(e.g.a.a.h.b.e_2 dataSet) {
        return dataSet.r() != null ? dataSet.r().a(dataSet, chart) : 0f;
    }

    /** drawCubicFill: closes the spline down to the fill line and fills it */
    public void m(Canvas c, e.g.a.a.h.b.e_2 dataSet, Path spline, e.g.a.a.m.g_2 trans, a bounds) {
        float fill = fillLine(dataSet);
        spline.lineTo(dataSet.u0(bounds.a + bounds.c).b(), fill);
        spline.lineTo(dataSet.u0(bounds.a).b(), fill);
        spline.close();
        trans.e(spline);
        fillPath(c, dataSet, spline);
    }

    /** drawLinearFill: the area between the line and the fill line */
    public void n(Canvas c, e.g.a.a.h.b.e_2 dataSet, e.g.a.a.m.g_2 trans, a bounds) {
        float fill = fillLine(dataSet);
        Path path = p;
        path.reset();
        e.g.a.a.e.o_2 first = dataSet.u0(bounds.a);
        path.moveTo(first.b(), fill);
        for (int n = bounds.a; n <= bounds.a + bounds.c; n++) {
            e.g.a.a.e.o_2 e = dataSet.u0(n);
            path.lineTo(e.b(), e.a());
        }
        path.lineTo(dataSet.u0(bounds.a + bounds.c).b(), fill);
        path.close();
        trans.e(path);
        fillPath(c, dataSet, path);
    }

    private void fillPath(Canvas c, e.g.a.a.h.b.e_2 dataSet, Path path) {
        Drawable drawable = dataSet.h0();
        if (drawable != null) {
            l(c, path, drawable);
        } else {
            k(c, path, dataSet.i(), dataSet.m());
        }
    }
}
