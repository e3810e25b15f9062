/*
 * Renders a float as its absolute value cut toward zero to an int with "%" appended; for example
 * -42.7 becomes "42%".
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.statistics.TimeInTargetFragment;

import e.g.a.a.f.g_2;

public class IntPercentFormatter extends g_2 {
    public IntPercentFormatter(TimeInTargetFragment timeInTargetFragment) {

    }

    @Override
    public String b(float value) {
        int v = ((int)Math.abs(value));
        return v + "%";
    }
}
