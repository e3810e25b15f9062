// Replacement for com.github.mikephil.charting.charts.BarLineChartBase (MPAndroidChart, not served): a chart with
// left/right y axes; a() getTransformer, s() getAxis, f() calculateOffsets, t() moveViewToX, A2 fit-screen matrix
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.YAxis;

@SuppressWarnings("rawtypes")
public abstract class BarLineChartBase<T extends e.g.a.a.e.m_2> extends Chart<T> {
    public YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    public YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    public e.g.a.a.m.g_2 leftTransformer = new e.g.a.a.m.g_2(L1);
    public e.g.a.a.m.g_2 rightTransformer = new e.g.a.a.m.g_2(L1);
    public e.g.a.a.l.t rendererLeftYAxis = new e.g.a.a.l.t(L1, axisLeft, leftTransformer);
    public e.g.a.a.l.t rendererRightYAxis = new e.g.a.a.l.t(L1, axisRight, rightTransformer);
    public com.github.mikephil.charting.renderer.DataRenderer renderer;
    /** mFitScreenMatrixBuffer */
    public Matrix A2 = new Matrix();
    public boolean dragEnabled = true;
    public boolean scaleXEnabled = true;
    public boolean scaleYEnabled = true;
    public boolean pinchZoom;
    public boolean doubleTapToZoom = true;
    public boolean autoScaleMinMax;
    public boolean drawGridBackground;
    public boolean drawBorders;
    public float visibleXRangeMaximum = Float.MAX_VALUE;
    public int maxVisibleCount = 100;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }

    /** getAxis(AxisDependency) */
    public YAxis s(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) { return s(axis); }

    /** getTransformer(AxisDependency) */
    public e.g.a.a.m.g_2 a(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftTransformer : rightTransformer;
    }

    public e.g.a.a.m.g_2 getTransformer(YAxis.AxisDependency axis) { return a(axis); }

    public void setRendererLeftYAxis(e.g.a.a.l.t renderer) { rendererLeftYAxis = renderer; }
    public void setRendererRightYAxis(e.g.a.a.l.t renderer) { rendererRightYAxis = renderer; }
    public void setRenderer(com.github.mikephil.charting.renderer.DataRenderer renderer) { this.renderer = renderer; }
    public com.github.mikephil.charting.renderer.DataRenderer getRenderer() { return renderer; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setScaleEnabled(boolean enabled) { scaleXEnabled = enabled; scaleYEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { scaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { scaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { doubleTapToZoom = enabled; }
    public void setAutoScaleMinMaxEnabled(boolean enabled) { autoScaleMinMax = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public void setMaxVisibleValueCount(int count) { maxVisibleCount = count; }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (data == null) return;
        xAxis.calculate(data.getXMin(), data.getXMax());
        axisLeft.calculate(data.getYMin(), data.getYMax());
        axisRight.calculate(data.getYMin(), data.getYMax());
        prepareMatrix();
    }

    /** calculateOffsets() */
    public void f() {
        calculateOffsets();
        prepareMatrix();
    }

    /** maps the axis ranges onto the content rectangle */
    public void prepareMatrix() {
        float range = xAxis.mAxisMaximum - xAxis.mAxisMinimum;
        leftTransformer.prepareMatrixValuePx(xAxis.mAxisMinimum, range, axisLeft.mAxisMaximum - axisLeft.mAxisMinimum, axisLeft.mAxisMinimum);
        rightTransformer.prepareMatrixValuePx(xAxis.mAxisMinimum, range, axisRight.mAxisMaximum - axisRight.mAxisMinimum, axisRight.mAxisMinimum);
    }

    /** takes a new zoom/drag matrix, kept within the data: no zooming out past it, no dragging beyond it */
    public void setViewMatrix(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        float scaleX = Math.max(Math.max(1f, L1.g), v[Matrix.MSCALE_X]);
        float left = L1.b.left;
        float right = L1.b.right;
        float transX = Math.min(left * (1 - scaleX), Math.max(right * (1 - scaleX), v[Matrix.MTRANS_X]));
        v[Matrix.MSCALE_X] = scaleX;
        v[Matrix.MTRANS_X] = transX;
        // Forces y scale to 1 and y translation to 0 whatever the matrix held, so this stub never
        // zooms or drags vertically; the library limits y by its own minimum and maximum scale
        // instead.
        v[Matrix.MSCALE_Y] = 1f;
        v[Matrix.MTRANS_Y] = 0f;
        Matrix m = new Matrix();
        m.setValues(v);
        L1.n(m, this, true);
        prepareMatrix();
    }

    private float pendingMoveX = Float.NaN;

    /** moveViewToX(float): scrolls so the value is at the left edge (as far as the data allows) */
    public void t(float xValue) {
        pendingMoveX = xValue;
        prepareMatrix();
        float[] pts = {xValue, 0f};
        leftTransformer.g(pts);
        Matrix m = new Matrix(L1.a);
        m.postTranslate(L1.b.left - pts[0], 0f);
        setViewMatrix(m);
    }

    public void moveViewToX(float xValue) { t(xValue); }

    /** setVisibleXRangeMaximum(float): zooms in so at most that x range shows */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        float xRange = xAxis.mAxisMaximum - xAxis.mAxisMinimum;
        L1.g = range > 0 && xRange > range ? xRange / range : 1f;
        setViewMatrix(L1.a);
        if (!Float.isNaN(pendingMoveX)) {
            t(pendingMoveX);
        }
    }

    /** resets all zooming and dragging */
    public void fitScreen() {
        A2.reset();
        L1.n(A2, this, false);
        f();
        postInvalidate();
    }

    public void zoom(float scaleX, float scaleY, float x, float y) {
        Matrix m = new Matrix(L1.a);
        // The scaleY argument is ignored here, where the library's zoom scales y as well.
        m.postScale(scaleX, 1f, x, y);
        setViewMatrix(m);
    }

    /** highlights the entry nearest to the tapped x */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Handles only a tap ending in ACTION_UP; dragging, pinch and double-tap zoom, which the
        // library's touch listener performs, never happen, and this stub's touch handling never
        // reads the drag, scale, pinch or double-tap flags.
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == android.view.MotionEvent.ACTION_UP && highlightPerTap) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** the highlight of the entry whose x is nearest to the pixel */
    public e.g.a.a.g.d_2 getHighlightByTouchPoint(float px, float py) {
        if (data == null) return null;
        Matrix inverse = new Matrix();
        // Maps through the left-axis transformer for every data set and compares x alone; the
        // library uses each set's own axis and also weighs the distance in y.
        leftTransformer.valueToPx.invert(inverse);
        float[] pts = {px, py};
        inverse.mapPoints(pts);
        e.g.a.a.g.d_2 best = null;
        float bestDistance = Float.MAX_VALUE;
        java.util.List sets = data.getDataSets();
        for (int n = 0; n < sets.size(); n++) {
            e.g.a.a.h.b.d_2 set = (e.g.a.a.h.b.d_2) sets.get(n);
            if (!set.isVisible()) continue;
            for (int k = 0; k < set.m0(); k++) {
                e.g.a.a.e.o_2 e = set.u0(k);
                float distance = Math.abs(e.x - pts[0]);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new e.g.a.a.g.d_2(e.x, e.y, n);
                }
            }
        }
        return best;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepareMatrix();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepareMatrix();
        if (axisLeft.w) rendererLeftYAxis.j(canvas);
        rendererLeftYAxis.renderAxis(canvas);
        rendererRightYAxis.renderAxis(canvas);
        if (renderer != null) renderer.drawData(canvas);
        if (!axisLeft.w) rendererLeftYAxis.j(canvas);
        rendererRightYAxis.j(canvas);
        if (drawMarkers && marker != null && valuesToHighlight()) {
            e.g.a.a.e.o_2 entry = data.getEntryForHighlight(highlighted[0]);
            if (entry != null) {
                float[] pts = {entry.x, entry.y};
                leftTransformer.g(pts);
                marker.draw(canvas, pts[0], pts[1]);
            }
        }
    }
}
