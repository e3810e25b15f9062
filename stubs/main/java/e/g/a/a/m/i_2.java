// Stands for com.github.mikephil.charting.utils.Utils (MPAndroidChart replacement)
package e.g.a.a.m;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public final class i_2 {
    private i_2() {
    }

    /** calcTextHeight(Paint, String) */
    public static int a(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /** convertDpToPixel(float) */
    public static float d(float dp) {
        // Always scales by the system display density, whereas the library returns dp unchanged
        // until Utils.init has been called.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
