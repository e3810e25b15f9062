/*
 * Formats a float as a rounded percentage with a % sign, returning an empty string when
 * roundPercent gives 0 so values rounding to zero get no label.
 */
package app.chart;

import app.export.excel.GlucoseUnits;

import e.g.a.a.f.g_2;

public class PercentValueFormatter extends g_2 {

    public PercentValueFormatter(PieChartConfigurer configurer) {
    }

    @Override
    public String b(float f) {
        double d = (double) f;
        if (GlucoseUnits.roundPercent(d) == 0) {
            return "";
        }
        return GlucoseUnits.roundPercent(d) + "%";
    }
}
