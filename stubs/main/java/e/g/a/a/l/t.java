// Stands for com.github.mikephil.charting.renderer.YAxisRenderer (MPAndroidChart replacement): h the axis, o/p/q the
// limit line path, point buffer and clip rect; j(Canvas) renderLimitLines
package e.g.a.a.l;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.AxisRenderer;
import java.util.List;

public class t extends AxisRenderer {
    /** mYAxis */
    public YAxis h;
    /** mRenderLimitLines */
    public Path o = new Path();
    /** mRenderLimitLinesBuffer */
    public float[] p = new float[2];
    /** mLimitLineClippingRect */
    public RectF q = new RectF();

    public t(e.g.a.a.m.j_2 viewPortHandler, YAxis yAxis, e.g.a.a.m.g_2 trans) {
        super(viewPortHandler, trans, yAxis);
        this.h = yAxis;
    }

    /** renderLimitLines(Canvas): a horizontal line at each limit */
    public void j(Canvas canvas) {
        List<LimitLine> lines = h.v;
        for (LimitLine line : lines) {
            if (!line.a) continue;
            p[0] = 0f;
            p[1] = line.g;
            c.g(p);
            g.setStyle(Paint.Style.STROKE);
            g.setColor(line.i);
            g.setStrokeWidth(line.h);
            g.setPathEffect(line.l);
            // MPAndroidChart's renderLimitLines clips the canvas to the content rect widened by
            // each line's width and then draws the line's label; this stub does neither, so lines
            // are drawn unclipped and without labels.
            o.reset();
            o.moveTo(a_4.b.left, p[1]);
            o.lineTo(a_4.b.right, p[1]);
            canvas.drawPath(o, g);
        }
    }

    /** horizontal grid lines and labels at evenly spaced values */
    public void renderAxis(Canvas canvas) {
        if (!h.a) return;
        int count = Math.max(2, h.labelCount);
        float[] pt = new float[2];
        axisLabelPaint.setColor(h.f);
        axisLabelPaint.setTextSize(h.e_4);
        for (int n = 0; n < count; n++) {
            float value = h.mAxisMinimum + (h.mAxisMaximum - h.mAxisMinimum) * n / (count - 1);
            pt[0] = 0f;
            pt[1] = value;
            c.g(pt);
            if (h.s) {
                gridPaint.setColor(h.gridColor);
                canvas.drawLine(a_4.b.left, pt[1], a_4.b.right, pt[1], gridPaint);
            }
            if (h.u) {
                float x = h.axisDependency == YAxis.AxisDependency.LEFT ? 0f : a_4.b.right + h.b;
                canvas.drawText(h.getFormattedLabel(value), x, pt[1], axisLabelPaint);
            }
        }
    }
}
