/*
 * Combines the log book's per-kind event lists into one sorted list. It holds no state, so it is
 * used through the single static INSTANCE.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment.FilterOption;
import melsatro.co.uk.infinivocgm.models.JournalEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NoOpHandler implements g.a.r.i_2 {
    public static final NoOpHandler INSTANCE = new NoOpHandler();

    // Joins the day's lists of the log book into one, newest first, keeping the kinds the filter has on
    @Override
    public Object a(Object readings, Object calibrations, Object carbs, Object insulin, Object alarms, Object filters,
                    Object medications, Object sports, Object bgRecords) {
        // filters is a boolean array indexed by FilterOption ordinal. An array shorter than the
        // largest ordinal used here throws ArrayIndexOutOfBoundsException.
        boolean[] selected = (boolean[]) filters;
        List<JournalEvent> events = new ArrayList<>();
        add(events, readings, selected[FilterOption.BG_READINGS.ordinal()]);
        add(events, calibrations, selected[FilterOption.CALIBRATIONS.ordinal()]);
        add(events, carbs, selected[FilterOption.CARBS.ordinal()]);
        add(events, insulin, selected[FilterOption.INSULIN.ordinal()]);
        add(events, alarms, selected[FilterOption.ALARMS.ordinal()]);
        // Medications are gated by the Ala slot and sports by the ALARM slot, so those two
        // switches decide whether these lists are included.
        add(events, medications, selected[FilterOption.Ala.ordinal()]);
        add(events, sports, selected[FilterOption.ALARM.ordinal()]);
        add(events, bgRecords, selected[FilterOption.BGRECORD.ordinal()]);
        // Sorting with reverseOrder requires every event to be Comparable. Equal events keep their
        // insertion order, since Collections.sort is stable.
        Collections.sort(events, Collections.reverseOrder());
        return events;
    }

    @SuppressWarnings("unchecked")
    private static void add(List<JournalEvent> events, Object list, boolean shown) {
        // A hidden list is never read, so it may even be null. A shown list must be a non-null
        // List of JournalEvent.
        if (shown) {
            events.addAll((List<JournalEvent>) list);
        }
    }
}
