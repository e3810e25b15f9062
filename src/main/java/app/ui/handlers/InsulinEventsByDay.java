/*
 * Turns a date into a query for that day's patient_insulin_events rows that match the transmitter
 * id and session start saved in preferences. Rows with addOrEditOrDelFlag 2 are left out, and the
 * rest are ordered by ascending timestamp. The query and DAO are then handed to InsulinEventQuery.
 * The fragment supplies only the Context.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.InsulinEventDaoImpl;
import app.db.dao.InsulinEventQuery;
import app.db.dao.ReadingRowSource;
import app.export.excel.PrefsHelper;

import d.x.i_2;
import d.x.l_2;

import java.util.Objects;

import org.joda.time.DateTime;

import g.a.r.j_2;

public final class InsulinEventsByDay implements j_2 {
    public final LogBookFragment fragment;

    public InsulinEventsByDay(LogBookFragment logBookFragment) {
        this.fragment = logBookFragment;
    }

    @Override
    public final Object apply(Object obj) {
        DateTime dateTime = (DateTime) obj;
        ReadingRowSource bgHighLowUnitDao = InfinovoDb.getDatabase(this.fragment.getContext()).insulinEventDao();
        // The start bound is inclusive and the end bound, 23:59:59.000, is exclusive, so an event
        // stamped 23:59:59.000 or later is not returned.
        long millis = dateTime.withTimeAtStartOfDay().getMillis();
        long millis2 = dateTime.withTime(23, 59, 59, 0).getMillis();
        String transmitterId = PrefsHelper.getTransmitterId(this.fragment.getContext());
        long sessionStartTimeMillis = PrefsHelper.getSessionStartTimeMillis(this.fragment.getContext());
        // The object from insulinEventDao must be an InsulinEventDaoImpl, or the cast throws
        // ClassCastException; null fails at requireNonNull.
        InsulinEventDaoImpl insulinEventDaoImpl = (InsulinEventDaoImpl) bgHighLowUnitDao;
        Objects.requireNonNull(insulinEventDaoImpl);
        i_2 acquire = i_2.e("SELECT * FROM patient_insulin_events WHERE timestamp >= ? AND timestamp < ? AND transmitterId = ? AND startTime = ? AND addOrEditOrDelFlag <> 2 ORDER BY timestamp ASC", 4);
        // Positions 1 to 4 follow the ? marks in the SQL, and a null transmitter id uses a
        // separate call in place of the string one.
        acquire.n(1, millis);
        acquire.n(2, millis2);
        if (transmitterId == null) {
            acquire.o(3);
        } else {
            acquire.q(3, transmitterId);
        }
        acquire.n(4, sessionStartTimeMillis);
        return l_2.a(insulinEventDaoImpl.database, false, new String[]{"patient_insulin_events"}, new InsulinEventQuery(insulinEventDaoImpl, acquire));
    }
}
