// Replacement for com.github.mikephil.charting.charts.CombinedChart (MPAndroidChart, not served): draws the line data of
// its CombinedData
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class CombinedChart extends BarLineChartBase<e.g.a.a.e.n_2> implements e.g.a.a.h.a.f_2 {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    public DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};

    public CombinedChart(Context context) {
        super(context);
        renderer = new e.g.a.a.l.j_2(this, animator, L1);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new e.g.a.a.l.j_2(this, animator, L1);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) drawOrder = order;
    }

    @Override
    public e.g.a.a.e.p_2 getLineData() {
        return data == null ? null : data.j;
    }
}
