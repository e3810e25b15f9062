// Stands for com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart replacement)
package e.g.a.a.h.b;

import android.graphics.drawable.Drawable;

public interface e_2 extends d_2 {
    /** getFillFormatter() */
    e.g.a.a.f.d_2 r();

    /** getFillDrawable() */
    Drawable h0();

    /** getFillColor() */
    int i();

    /** getFillAlpha() */
    int m();
}
