/*
 * Turns a day into a query of that day's carbs events for the current transmitter and session, as
 * read from preferences. Rows whose addOrEditOrDelFlag is 2 are left out, and results are ordered
 * by timestamp ascending. The bound query is passed to a database helper along with the events
 * table name.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import d.x.RoomSQLiteQuery;

import io.reactivex.functions.Function;

import org.joda.time.DateTime;

import app.db.dao.CarbsEventDaoImpl;
import app.db.dao.CarbsEventLoaderB;
import app.export.excel.AppPrefs;

public final class CarbsEventsMapper implements Function {
    public final LogBookFragment fragment;

    public CarbsEventsMapper(LogBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object o) {
        DateTime day = (DateTime) o;
        CarbsEventDaoImpl dao = (CarbsEventDaoImpl) InfinovoDb.getDatabase(fragment.getContext()).carbsEventDao();
        // The start is inclusive and the end exclusive, so for a DateTime at 09:00 events from
        // 00:00:00.000 through 23:59:58.999 of that day match.
        long dayStart = day.withTimeAtStartOfDay().getMillis();
        long dayEnd = day.withTime(23, 59, 59, 0).getMillis();
        String transmitterId = AppPrefs.getTransmitterId(fragment.getContext());
        long startTime = AppPrefs.getSessionStartTimeMillis(fragment.getContext());
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM patient_carbs_events WHERE timestamp >= ? AND timestamp < ? AND transmitterId = ? AND startTime = ? AND addOrEditOrDelFlag <> 2 ORDER BY timestamp ASC",
                4);
        query.bindLong(1, dayStart);
        query.bindLong(2, dayEnd);
        // A NULL bound to an = comparison matches nothing, so no transmitter id in preferences
        // means an empty result.
        if (transmitterId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, transmitterId);
        }
        query.bindLong(4, startTime);
        return d.x.l_2.a(dao.database, false, new String[]{"patient_carbs_events"}, new CarbsEventLoaderB(dao, query));
    }
}
