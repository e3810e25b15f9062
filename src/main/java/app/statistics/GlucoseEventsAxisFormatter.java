/*
 * Formats axis values as truncated whole numbers without sign, so 3.7 and -3.7 both read "3". The
 * fragment argument is ignored.
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.statistics.GlucoseEventsFragment;

public class GlucoseEventsAxisFormatter extends e.g.a.a.f.g_2 {
    public GlucoseEventsAxisFormatter(GlucoseEventsFragment fragment) {
    }

    @Override
    public String b(float value) {
        return String.valueOf((int) Math.abs(value));
    }
}
