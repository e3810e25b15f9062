package app.ui.handlers;

import android.content.Context;
import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

// The calibration blood glucose values since the chart's start time, for the current sensor session; the list is re-sent when the table changes.
public final class ChartCalibrationsQuery implements g.a.r.j_2 {
    public final CgmFragment fragment;

    public ChartCalibrationsQuery(CgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object apply(Object o) {
        long since = (Long) o;
        Context context = fragment.getContext();
        String transmitterId = AppPrefs.getTransmitterId(context);
        long startTime = AppPrefs.getSessionStartTimeMillis(context);
        InfinovoDb db = InfinovoDb.getDatabase(context);
        return db.bgReadingDao().getCalibrationsObservable(since, transmitterId, startTime);
    }
}
