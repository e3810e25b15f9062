// Replacement for com.github.mikephil.charting.components.Description (MPAndroidChart, not served): g text
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /** text */
    public String g = "Description Label";

    public Description() {
        e_4 = e.g.a.a.m.i_2.d(8f);
    }

    public void setText(String text) { g = text; }
    public String getText() { return g; }
}
