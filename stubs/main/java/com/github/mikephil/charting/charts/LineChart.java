// Replacement for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, not served)
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class LineChart extends BarLineChartBase<e.g.a.a.e.p_2> implements e.g.a.a.h.a.f_2 {
    public LineChart(Context context) {
        super(context);
        renderer = new e.g.a.a.l.j_2(this, animator, L1);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new e.g.a.a.l.j_2(this, animator, L1);
    }

    @Override
    public e.g.a.a.e.p_2 getLineData() {
        return data;
    }
}
