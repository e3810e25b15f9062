/*
 * Renders a float as its absolute value, run through GlucoseUnits.formatValue, with "%" appended,
 * so negative inputs print without a minus sign.
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.statistics.TimeInTargetFragment;

import app.export.excel.GlucoseUnits;

import e.g.a.a.f.g_2;

public class AbsPercentFormatter extends g_2 {

    public AbsPercentFormatter(TimeInTargetFragment timeInTargetFragment) {

    }

    @Override
    public String b(float value) {
        return GlucoseUnits.formatValue(Math.abs(value))+ "%";
    }
}
