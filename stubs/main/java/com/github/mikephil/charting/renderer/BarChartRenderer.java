// Replacement for com.github.mikephil.charting.renderer.BarChartRenderer (MPAndroidChart, not served): draws each
// visible bar data set's entries as plain bars from zero (bar width from the bar data), each in its set's colour, and
// the entry values above the bars where the set draws values, through the set's value formatter
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BaseDataSet;

public class BarChartRenderer extends e.g.a.a.l.c_2 {
    public final BarChart chart;
    public final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, e.g.a.a.a.a animator, e.g.a.a.m.j_2 viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
        valuePaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void drawData(Canvas canvas) {
        e.g.a.a.e.a data = chart.getBarData();
        if (data == null) return;
        e.g.a.a.m.g_2 trans = chart.getTransformer(YAxis.AxisDependency.LEFT);
        float half = data.j / 2f;
        renderPaint.setStyle(Paint.Style.FILL);
        for (e.g.a.a.h.b.a set : data.getDataSets()) {
            if (!set.isVisible()) continue;
            BaseDataSet look = set instanceof BaseDataSet ? (BaseDataSet) set : null;
            for (int n = 0; n < set.m0(); n++) {
                e.g.a.a.e.o_2 e = set.u0(n);
                float[] pts = {e.x - half, Math.max(e.y, 0f), e.x + half, Math.min(e.y, 0f)};
                trans.g(pts);
                RectF bar = new RectF(pts[0], pts[1], pts[2], pts[3]);
                renderPaint.setColor(look != null ? look.getColor(n) : 0xff000000);
                int save = canvas.save();
                canvas.clipRect(a_4.b);
                canvas.drawRect(bar, renderPaint);
                canvas.restoreToCount(save);
                if (look != null && look.k) {
                    valuePaint.setColor(look.b.get(n % look.b.size()));
                    valuePaint.setTextSize(look.n);
                    valuePaint.setTypeface(look.g);
                    String text = look.valueFormatter != null ? look.valueFormatter.b(e.y) : String.valueOf(e.y);
                    // The text sits flush against the bar top with no value offset, and a negative
                    // bar gets its value just above the zero line, whereas MPAndroidChart adds a
                    // small offset and puts negative values below the bar.
                    float y = chart.drawValueAboveBar ? bar.top - valuePaint.descent() : bar.top - valuePaint.ascent();
                    canvas.drawText(text, bar.centerX(), y, valuePaint);
                }
            }
        }
    }
}
