// Replacement for com.github.mikephil.charting.charts.BarChart (MPAndroidChart, not served): keeps bar data and draws
// it through a BarChartRenderer
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class BarChart extends BarLineChartBase<e.g.a.a.e.a> {
    public boolean drawValueAboveBar = true;
    public boolean drawBarShadow;
    public boolean fitBars;

    public BarChart(Context context) {
        super(context);
        renderer = new com.github.mikephil.charting.renderer.BarChartRenderer(this, animator, L1);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new com.github.mikephil.charting.renderer.BarChartRenderer(this, animator, L1);
    }

    public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setFitBars(boolean enabled) { fitBars = enabled; }
    public e.g.a.a.e.a getBarData() { return data; }
}
