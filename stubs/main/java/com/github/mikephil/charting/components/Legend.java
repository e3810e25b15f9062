// Replacement for com.github.mikephil.charting.components.Legend (MPAndroidChart, not served): h/i horizontal/vertical
// alignment, j orientation, o/p x/y entry space
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    /** mHorizontalAlignment */
    public LegendHorizontalAlignment h = LegendHorizontalAlignment.LEFT;
    /** mVerticalAlignment */
    public LegendVerticalAlignment i = LegendVerticalAlignment.BOTTOM;
    /** mOrientation */
    public LegendOrientation j = LegendOrientation.HORIZONTAL;
    public boolean drawInside;
    public LegendForm form = LegendForm.SQUARE;
    /** mXEntrySpace */
    public float o = 6f;
    /** mYEntrySpace */
    public float p = 0f;
    public boolean wordWrap;

    public Legend() {
        e_4 = e.g.a.a.m.i_2.d(10f);
        b = e.g.a.a.m.i_2.d(5f);
        c = e.g.a.a.m.i_2.d(3f);
    }

    public void setOrientation(LegendOrientation orientation) { j = orientation; }
    public void setVerticalAlignment(LegendVerticalAlignment alignment) { i = alignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { h = alignment; }
    public void setDrawInside(boolean inside) { drawInside = inside; }
    public void setForm(LegendForm form) { this.form = form; }
    public void setXEntrySpace(float space) { o = space; }
    public void setYEntrySpace(float space) { p = space; }
    public void setWordWrapEnabled(boolean enabled) { wordWrap = enabled; }
}
