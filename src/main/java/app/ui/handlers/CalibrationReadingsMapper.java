/*
 * Turns a day into a query of that day's calibration readings for the transmitter id and session
 * start time read from preferences, ordered oldest first. The bound query is handed to a database
 * helper together with the readings table name and a loader that wraps it.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import d.x.RoomSQLiteQuery;

import io.reactivex.functions.Function;

import org.joda.time.DateTime;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.BgReadingQuery2;
import app.export.excel.AppPrefs;

public final class CalibrationReadingsMapper implements Function {
    public final LogBookFragment fragment;

    public CalibrationReadingsMapper(LogBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object o) {
        DateTime day = (DateTime) o;
        BgReadingDaoImpl dao = InfinovoDb.getDatabase(fragment.getContext()).bgReadingDao();
        // For a DateTime at 14:30, dayStart is 00:00:00.000 and dayEnd is 23:59:59.000 of that
        // day, in that DateTime's zone. The strict comparisons in the query exclude a reading
        // stamped exactly on either bound.
        long dayStart = day.withTimeAtStartOfDay().getMillis();
        long dayEnd = day.withTime(23, 59, 59, 0).getMillis();
        String transmitterId = AppPrefs.getTransmitterId(fragment.getContext());
        long startTime = AppPrefs.getSessionStartTimeMillis(fragment.getContext());
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from bg_readings_table WHERE isCalibration = 1 AND time > ? AND time < ? AND transmitterId = ? AND startTime = ? ORDER BY time ASC",
                4);
        query.bindLong(1, dayStart);
        query.bindLong(2, dayEnd);
        // In SQL, = never matches NULL, so with no stored transmitter id this query returns no
        // rows.
        if (transmitterId == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, transmitterId);
        }
        query.bindLong(4, startTime);
        return d.x.l_2.a(dao.database, false, new String[]{"bg_readings_table"}, new BgReadingQuery2(dao, query));
    }
}
