// Replacement for com.github.mikephil.charting.data.BaseDataSet (MPAndroidChart, not served): the look of a data set
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDataSet implements e.g.a.a.h.b.d_2 {
    /** mColors */
    public List<Integer> a_4 = new ArrayList<>();
    /** mValueColors */
    public List<Integer> b = new ArrayList<>();
    public String label = "DataSet";
    /** mHighlightEnabled */
    public boolean e_4 = true;
    public e.g.a.a.f.g_2 valueFormatter;
    /** mValueTypeface */
    public Typeface g;
    public boolean visible = true;
    /** mDrawValues */
    public boolean k = true;
    /** mValueTextSize */
    public float n = 17f;

    public BaseDataSet(String label) {
        this.label = label;
        a_4.add(Color.rgb(140, 234, 255));
        b.add(Color.BLACK);
    }

    /** setColor(int) */
    public void G0(int color) {
        a_4.clear();
        a_4.add(color);
    }

    public void setColor(int color) { G0(color); }
    public void setColors(List<Integer> colors) { a_4 = colors; }
    public List<Integer> getColors() { return a_4; }
    public int getColor() { return a_4.get(0); }
    public int getColor(int index) { return a_4.get(index % a_4.size()); }
    public void setValueTextColor(int color) { b.clear(); b.add(color); }
    public void setValueTextSize(float size) { n = e.g.a.a.m.i_2.d(size); }
    public void setValueTypeface(Typeface typeface) { g = typeface; }
    public void setDrawValues(boolean draw) { k = draw; }
    public boolean isDrawValuesEnabled() { return k; }
    public void setHighlightEnabled(boolean enabled) { e_4 = enabled; }
    public boolean isHighlightEnabled() { return e_4; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public void setLabel(String label) { this.label = label; }

    @Override public String getLabel() { return label; }
    @Override public boolean isVisible() { return visible; }

    /** setValueFormatter(ValueFormatter) */
    @Override
    public void p(e.g.a.a.f.g_2 formatter) {
        // A null formatter is stored here as well. The library ignores a null formatter, and its
        // getValueFormatter returns a default formatter when none is set, whereas this getter
        // returns null.
        valueFormatter = formatter;
    }

    public void setValueFormatter(e.g.a.a.f.g_2 formatter) { p(formatter); }
    public e.g.a.a.f.g_2 getValueFormatter() { return valueFormatter; }
}
