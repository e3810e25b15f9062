// Stands for com.github.mikephil.charting.utils.Transformer (MPAndroidChart replacement): maps chart values to pixels
// of the content rectangle for the axis range [xMin, xMax] x [yMin, yMax]
package e.g.a.a.m;

import android.graphics.Matrix;
import android.graphics.Path;

public class g_2 {
    public final j_2 viewPortHandler;
    public final Matrix valueToPx = new Matrix();

    public g_2(j_2 viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xMin, float deltaX, float deltaY, float yMin) {
        float scaleX = deltaX == 0 ? 1f : viewPortHandler.contentWidth() / deltaX;
        float scaleY = deltaY == 0 ? 1f : viewPortHandler.contentHeight() / deltaY;
        valueToPx.reset();
        valueToPx.postTranslate(-xMin, -yMin);
        valueToPx.postScale(scaleX, -scaleY);
        valueToPx.postTranslate(viewPortHandler.contentLeft(), viewPortHandler.contentBottom());
        valueToPx.postConcat(viewPortHandler.a);
    }

    /** pathValueToPixel(Path) */
    public void e(Path path) {
        path.transform(valueToPx);
    }

    /** pointValuesToPixel(float[]) */
    public void g(float[] points) {
        valueToPx.mapPoints(points);
    }
}
