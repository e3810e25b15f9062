/*
 * A pass-through mapping step for a stream of reading-list pairs. Each pair is handed, with the
 * stored start and end times, to fragment.showDataAvailability and then returned unchanged, so
 * later steps receive the same pair.
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.statistics.HistoricalReadingsFragment;

import android.util.Pair;

import org.joda.time.DateTime;

public final class HistoricalReadingsConsumer implements g.a.r.j_2 {
    public final HistoricalReadingsFragment fragment;
    public final DateTime start;
    public final DateTime end;

    public HistoricalReadingsConsumer(HistoricalReadingsFragment fragment, DateTime start, DateTime end) {
        this.fragment = fragment;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object apply(Object o) {
        HistoricalReadingsFragment fragment = this.fragment;
        DateTime start = this.start;
        DateTime end = this.end;
        Pair pair = (Pair) o;
        // Runs before the return, so the availability display is updated before the pair moves on.
        fragment.showDataAvailability(start, end, pair);
        return pair;
    }
}
