/*
 * Formats an X-axis value as a time label. The value is an offset from the fragment's
 * lastRequestMillis, and the resulting instant goes through the given SimpleDateFormat.
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.statistics.DailyPatternsFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DailyPatternsAxisFormatter extends e.g.a.a.f.g_2 {
    public final DailyPatternsFragment fragment;
    public final SimpleDateFormat format;

    public DailyPatternsAxisFormatter(DailyPatternsFragment fragment, SimpleDateFormat format) {
        this.fragment = fragment;
        this.format = format;
    }

    @Override
    public String b(float value) {
        // axis values are in units of 100 seconds
        long millis = TimeUnit.SECONDS.toMillis((long) (value * 100f));
        return format.format(new Date(millis + fragment.lastRequestMillis));
    }
}
