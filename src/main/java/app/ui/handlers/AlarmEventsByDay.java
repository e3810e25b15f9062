/*
 * Turns a date into a query for the patient_alarms_events rows whose alarmHappenTime falls on that
 * day and whose transmitterId and startTime match the values saved in preferences. The query is
 * then handed, with the DAO, to PatientAlarmEventsFetcher. The fragment is used only to obtain a
 * Context.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.ExceptionRecordDao;
import app.db.dao.PatientAlarmEventDao;
import app.db.dao.PatientAlarmEventsFetcher;
import app.export.excel.PrefsHelper;

import d.x.i_2;
import d.x.l_2;

import java.util.Objects;

import org.joda.time.DateTime;

import g.a.r.j_2;

public final class AlarmEventsByDay implements j_2 {
    public final LogBookFragment fragment;

    public AlarmEventsByDay(LogBookFragment logBookFragment) {
        this.fragment = logBookFragment;
    }

    @Override
    public final Object apply(Object obj) {
        DateTime dateTime = (DateTime) obj;
        ExceptionRecordDao sportsEventDao = InfinovoDb.getDatabase(this.fragment.getContext()).alarmEventDao();
        // Both day bounds are inclusive and run from 00:00:00.000 to 23:59:59.000 of the given
        // date, so an alarm at 23:59:59.500 falls outside the range.
        long millis = dateTime.withTimeAtStartOfDay().getMillis();
        long millis2 = dateTime.withTime(23, 59, 59, 0).getMillis();
        String transmitterId = PrefsHelper.getTransmitterId(this.fragment.getContext());
        long sessionStartTimeMillis = PrefsHelper.getSessionStartTimeMillis(this.fragment.getContext());
        // The object from alarmEventDao must really be a PatientAlarmEventDao, or this cast throws
        // ClassCastException; a null DAO passes the cast and fails at the next check with
        // NullPointerException.
        PatientAlarmEventDao patientAlarmEventDao = (PatientAlarmEventDao) sportsEventDao;
        Objects.requireNonNull(patientAlarmEventDao);
        i_2 acquire = i_2.e("SELECT * FROM patient_alarms_events WHERE alarmHappenTime >=? AND alarmHappenTime<=? AND transmitterId = ? AND startTime = ? ", 4);
        // Positions 1 to 4 follow the order of the ? marks in the SQL; a null transmitter id uses
        // a separate call in place of the string one.
        acquire.n(1, millis);
        acquire.n(2, millis2);
        if (transmitterId == null) {
            acquire.o(3);
        } else {
            acquire.q(3, transmitterId);
        }
        acquire.n(4, sessionStartTimeMillis);
        return l_2.a(patientAlarmEventDao.database, false, new String[]{"patient_alarms_events"}, new PatientAlarmEventsFetcher(patientAlarmEventDao, acquire));
    }
}
