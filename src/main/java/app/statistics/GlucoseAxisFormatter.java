/*
 * Formats left-axis glucose labels from the absolute value. When the patient's unitsOfMeasure is 1
 * it truncates to a whole number, so -5.5 shows as "5"; otherwise it uses GlucoseUnits.round.
 */
package app.statistics;

import app.export.excel.GlucoseUnits;

public class GlucoseAxisFormatter extends e.g.a.a.f.g_2 {
    public final ChartSetup owner;

    public GlucoseAxisFormatter(ChartSetup owner) {
        this.owner = owner;
    }

    @Override
    public String b(float value) {
        int i = this.owner.settings.unitsOfMeasure;
        float value2 = Math.abs(value);
        String str;
        if (i == 1) {
            str = String.valueOf((int) value2);
            return str;
        }
        str = String.valueOf(GlucoseUnits.round((double) value2));
        return str;
    }
}
