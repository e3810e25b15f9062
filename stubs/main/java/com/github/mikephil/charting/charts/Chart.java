// Replacement for com.github.mikephil.charting.charts.Chart (MPAndroidChart, not served); shrunk name e.g.a.a.c.c_2
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("rawtypes")
public abstract class Chart<T extends e.g.a.a.e.m_2> extends e.g.a.a.c.c_2<T> {
    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
