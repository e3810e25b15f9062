/*
 * Maps a chosen day to a Room query for that day's medication events. The query is limited to the
 * transmitter and session start time stored in AppPrefs and ordered by timestamp. It is built and
 * bound here, then handed with its table name to d.x.l_2.a, whose result is returned.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import d.x.RoomSQLiteQuery;

import app.db.dao.MedicationEventDao;
import app.db.dao.MedicationEventDaoImpl;
import app.db.dao.MedicationEventQuery;
import app.export.excel.AppPrefs;

import io.reactivex.functions.Function;

import java.util.Objects;

import org.joda.time.DateTime;

public final class LogBookEventsMapper implements Function {
    public final LogBookFragment fragment;

    @Override
    public final Object apply(Object dateTime) {
        final LogBookFragment fragment = this.fragment;
        final DateTime dt = (DateTime) dateTime;
        MedicationEventDao dao = InfinovoDb.getDatabase(fragment.getContext()).medicationEventDao();
        long startOfDay = dt.withTimeAtStartOfDay().getMillis();
        // The upper bound is 23:59:59.000 and the query uses a strict <, so events from that
        // instant up to midnight fall outside the day.
        long endOfDay = dt.withTime(23, 59, 59, 0).getMillis();
        String transmitterId = AppPrefs.getTransmitterId(fragment.getContext());
        long sessionStartTime = AppPrefs.getSessionStartTimeMillis(fragment.getContext());
        final MedicationEventDaoImpl impl = (MedicationEventDaoImpl) dao;
        Objects.requireNonNull(impl);
        // Rows whose addOrEditOrDelFlag is 2 are left out; the four placeholders are bound below
        // by 1-based index.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM patient_medication_events WHERE timestamp >= ? AND timestamp < ? AND transmitterId = ? AND startTime = ?  AND addOrEditOrDelFlag <> 2 ORDER BY timestamp ASC", 4);
        roomSQLiteQuery.bindLong(1, startOfDay);
        roomSQLiteQuery.bindLong(2, endOfDay);
        // Binding NULL makes transmitterId = ? match no rows under SQL comparison rules.
        if (transmitterId == null) {
            roomSQLiteQuery.bindNull(3);
        } else {
            roomSQLiteQuery.bindString(3, transmitterId);
        }
        roomSQLiteQuery.bindLong(4, sessionStartTime);
        return d.x.l_2.a(impl.database, false, new String[]{
                "patient_medication_events"
        }, new MedicationEventQuery(impl, roomSQLiteQuery));
    }

    public LogBookEventsMapper(final LogBookFragment fragment0) {
        this.fragment = fragment0;
    }
}
