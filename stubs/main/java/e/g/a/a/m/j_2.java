// Stands for com.github.mikephil.charting.utils.ViewPortHandler (MPAndroidChart replacement): the chart's content
// rectangle (b) inside the view and its zoom matrix (a)
package e.g.a.a.m;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class j_2 {
    /** mMatrixTouch */
    public final Matrix a = new Matrix();
    /** mContentRect */
    public final RectF b = new RectF();
    public float chartWidth;
    public float chartHeight;
    /** mMinScaleY */
    public float e = 1f;
    /** mMinScaleX */
    public float g = 1f;
    /** valsBufferForFitScreen */
    public final float[] o = new float[9];

    public void setChartDimens(float width, float height) {
        chartWidth = width;
        chartHeight = height;
        b.set(0, 0, width, height);
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        b.set(left, top, chartWidth - right, chartHeight - bottom);
    }

    public RectF getContentRect() { return b; }
    public float contentLeft() { return b.left; }
    public float contentRight() { return b.right; }
    public float contentTop() { return b.top; }
    public float contentBottom() { return b.bottom; }
    public float contentWidth() { return b.width(); }
    public float contentHeight() { return b.height(); }
    public Matrix getMatrixTouch() { return a; }

    /** refresh(Matrix, View, boolean): takes the new zoom matrix and redraws the chart */
    public Matrix n(Matrix matrix, View chart, boolean invalidate) {
        a.set(matrix);
        if (invalidate) {
            chart.invalidate();
        }
        return a;
    }
}
