package app.ui.handlers;

import android.content.Context;
import app.export.excel.AppPrefs;
import app.db.dao.MedicationEventDaoImpl;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

// The medication events since the chart's start time, for the current sensor session; the list is re-sent when the table changes.
public final class ChartEventsQuery implements g.a.r.j_2 {
    public final CgmFragment fragment;

    public ChartEventsQuery(CgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object o) {
        long since = (Long) o;
        Context context = fragment.getContext();
        String transmitterId = AppPrefs.getTransmitterId(context);
        long startTime = AppPrefs.getSessionStartTimeMillis(context);
        InfinovoDb db = InfinovoDb.getDatabase(context);
        return ((MedicationEventDaoImpl) db.medicationEventDao()).getEventsAfter(since, transmitterId, startTime);
    }
}
