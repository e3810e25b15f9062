/*
 * Applies a fixed look to a PieChart when the configurer is built: all setup runs once in the
 * constructor, and the chart and context are kept in public fields for callers. It turns off the
 * hole, center text, entry labels, rotation and description, shows values as percentages, pads the
 * chart, and places the legend as a vertical list at the top right.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.infinovo.androidmixp3share.R;

import e.g.a.a.m.i_2;

public class PieChartConfigurer {

    public PieChart chart;
    public Context context;

    public PieChartConfigurer(PieChart chart, Context context) {
        this.chart = chart;
        this.context = context;

        chart.setNoDataText(context.getResources().getString(R.string.chart_no_avaible_data));

        // With the hole off, the radius, transparent-circle and center-text settings below are
        // stored but not drawn until the hole and center text are switched on.
        chart.setDrawHoleEnabled(false);
        chart.setHoleRadius(40F);
        chart.setTransparentCircleRadius(30F);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(125);

        chart.setDrawCenterText(false);

        chart.setCenterText("TIR");
        chart.setCenterTextColor(Color.parseColor("#a1a1a1"));
        chart.setCenterTextSizePixels(36f);
        chart.setCenterTextRadiusPercent(1f);
        chart.setCenterTextTypeface(Typeface.DEFAULT);

        chart.l2.d = i_2.d(0F);
        chart.l2.q = i_2.d(0F);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(false);

        chart.setUsePercentValues(true);

        chart.getDescription().a = false;
        chart.setDrawEntryLabels(false);
        chart.setEntryLabelColor(Color.RED);
        chart.setEntryLabelTextSize(14F);
        chart.setEntryLabelTypeface(Typeface.DEFAULT_BOLD);

        // The wide right padding is on the same side as the legend placed below.
        chart.setExtraLeftOffset(20);
        chart.setExtraTopOffset(8);
        chart.setExtraRightOffset(75);
        chart.setExtraBottomOffset(8);

        chart.setBackgroundColor(android.graphics.Color.TRANSPARENT);

        chart.setUsePercentValues(true);

        Legend l = chart.getLegend();
        l.j = Legend.LegendOrientation.VERTICAL;
        l.i = Legend.LegendVerticalAlignment.TOP;
        l.h = Legend.LegendHorizontalAlignment.RIGHT;
        l.o = 7f;
        l.p = 10f;
        l.c = i_2.d(10f);
        l.b = i_2.d(10f);
        l.f = Color.parseColor("#a1a1a1");
        l.a(10f);
    }
}
