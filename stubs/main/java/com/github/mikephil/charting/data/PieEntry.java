// Replacement for com.github.mikephil.charting.data.PieEntry (MPAndroidChart, not served): a value with a label
package com.github.mikephil.charting.data;

public class PieEntry extends e.g.a.a.e.o_2 {
    public String label;

    public PieEntry(float value) {
        super(0f, value);
    }

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() { return y; }
    public String getLabel() { return label; }
}
