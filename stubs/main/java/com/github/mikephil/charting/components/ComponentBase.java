// Replacement for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart, not served): a enabled,
// b/c x/y offset, d typeface, e_4 text size, f text colour
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    /** mEnabled */
    public boolean a = true;
    /** mXOffset */
    public float b = 5f;
    /** mYOffset */
    public float c = 5f;
    /** mTypeface */
    public Typeface d;
    /** mTextSize */
    public float e_4 = e.g.a.a.m.i_2.d(10f);
    /** mTextColor */
    public int f = Color.BLACK;

    /** setTextSize(float) */
    public void a(float size) {
        e_4 = e.g.a.a.m.i_2.d(Math.max(6f, Math.min(24f, size)));
    }

    public void setTextSize(float size) { a(size); }
    public float getTextSize() { return e_4; }
    public void setEnabled(boolean enabled) { a = enabled; }
    public boolean isEnabled() { return a; }
    public void setXOffset(float offset) { b = e.g.a.a.m.i_2.d(offset); }
    public void setYOffset(float offset) { c = e.g.a.a.m.i_2.d(offset); }
    public float getXOffset() { return b; }
    public float getYOffset() { return c; }
    public void setTypeface(Typeface typeface) { d = typeface; }
    public Typeface getTypeface() { return d; }
    public void setTextColor(int color) { f = color; }
    public int getTextColor() { return f; }
}
