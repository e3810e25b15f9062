// Replacement for com.github.mikephil.charting.data.Entry (MPAndroidChart, not served); shrunk name e.g.a.a.e.o_2
package com.github.mikephil.charting.data;

public class Entry extends e.g.a.a.e.o_2 {
    public Entry() {
    }

    public Entry(float x, float y) {
        super(x, y);
    }

    public Entry(float x, float y, Object data) {
        super(x, y, data);
    }
}
