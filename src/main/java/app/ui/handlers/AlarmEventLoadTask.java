/*
 * Reads every alarm event of one type that is not dismissed and belongs to the sensor session
 * stored through AppPrefs, then stores the same events again with snoozeTime set to zero. The
 * session is matched on the stored transmitterId and startTime together, so alarms of the same
 * type from another session are not touched. Reading and writing both happen inside call, one
 * after the other. The caller gets back a new empty Object rather than the events.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.database.Cursor;

import androidx.fragment.app.Fragment;

import app.db.dao.PatientAlarmEventDao;
import app.export.excel.AppPrefs;

import d.q.i0.a;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

public final class AlarmEventLoadTask implements Callable {
    public final CgmFragment fragment;
    /**
     * Compared with the alarmType column of each row. Any int is accepted, and a type with no
     * matching rows simply yields an empty list.
     */
    public final int alarmType;

    public AlarmEventLoadTask(CgmFragment cgmFragment, int i) {
        this.fragment = cgmFragment;
        this.alarmType = i;
    }

    @Override
    public final Object call() {
        Fragment fragment = this.fragment;
        int alarmType = this.alarmType;
        PatientAlarmEventDao dao = InfinovoDb.getInstance(fragment.getContext()).alarmEventDao();
        String transmitterId = AppPrefs.getTransmitterId(fragment.getContext());
        long startTime = AppPrefs.getStartTime(fragment.getContext());
        PatientAlarmEventDao daoImpl = (PatientAlarmEventDao) dao;
        // load the active alarms of this type for the current sensor session
        d.x.i_2 query = d.x.i_2.e("SELECT * FROM patient_alarms_events WHERE alarmType = ? AND isDismissed = 0 AND transmitterId = ? AND startTime = ? ORDER BY timestamp DESC",
                3);
        // The three placeholders are filled in the order they appear in the SQL: alarmType first,
        // then transmitterId, then startTime. The ORDER BY puts the newest timestamp first in the
        // list.
        query.n(1, alarmType);
        // A null transmitterId goes through a different call on the query than a present one, so
        // placeholder 2 is filled in either case.
        if (transmitterId == null) {
            query.o(2);
        } else {
            query.q(2, transmitterId);
        }
        query.n(3, startTime);
        daoImpl.database.b();
        Cursor cursor = d.x.q.b_2.b(daoImpl.database, query, false);
        ArrayList<PatientAlarmEvent> list;
        // The finally block closes the cursor and calls r on the query even when reading a row
        // throws. In that case the exception propagates and no update is made.
        try {
            // Each lookup turns a column name into the index that is later passed to the Cursor
            // getters. Renaming a column in the table means changing the matching name here too.
            int createTimeMillisColumn = a.l(cursor, "createTimeMillis");
            int dbIdColumn = a.l(cursor, "dbId");
            int timestampColumn = a.l(cursor, "timestamp");
            int bgReadingColumn = a.l(cursor, "bgReading");
            int dateColumn = a.l(cursor, "date");
            int idColumn = a.l(cursor, "id");
            int pidColumn = a.l(cursor, "pid");
            int alarmTypeColumn = a.l(cursor, "alarmType");
            int syncedColumn = a.l(cursor, "synced");
            int isSnoozedColumn = a.l(cursor, "isSnoozed");
            int snoozeTimeColumn = a.l(cursor, "snoozeTime");
            int isDismissedColumn = a.l(cursor, "isDismissed");
            int alarmHappenTimeColumn = a.l(cursor, "alarmHappenTime");
            int snoozeDurationColumn = a.l(cursor, "snoozeDuration");
            int transmitterIdColumn = a.l(cursor, "transmitterId");
            int sessionIdColumn = a.l(cursor, "sessionId");
            int startTimeColumn = a.l(cursor, "startTime");
            int isHistoryColumn = a.l(cursor, "isHistory");
            int isAlarmedColumn = a.l(cursor, "isAlarmed");
            int startTimeZoneColumn = a.l(cursor, "startTimeZone");
            int dataTimeZoneColumn = a.l(cursor, "dataTimeZone");
            // The list is sized to the row count up front. An empty result gives an empty list,
            // and the loop body never runs.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                PatientAlarmEvent event = new PatientAlarmEvent();
                // createTimeMillis is the only column checked for SQL NULL, so a missing value
                // gives a null Long instead of a number. Every other column is read straight into
                // a primitive or a String.
                event.setCreateTimeMillis(cursor.isNull(createTimeMillisColumn) ? null : Long.valueOf(cursor.getLong(createTimeMillisColumn)));
                event.dbId = cursor.getInt(dbIdColumn);
                event.timestamp = cursor.getLong(timestampColumn);
                event.bgReading = cursor.getDouble(bgReadingColumn);
                event.date = cursor.getString(dateColumn);
                event.id = cursor.getString(idColumn);
                event.pid = cursor.getString(pidColumn);
                event.alarmType = cursor.getInt(alarmTypeColumn);
                // Boolean flags are stored as integers: any non-zero value reads as true, so 1 and
                // 2 both give true and only 0 gives false.
                event.synced = cursor.getInt(syncedColumn) != 0;
                event.isSnoozed = cursor.getInt(isSnoozedColumn) != 0;
                event.snoozeTime = cursor.getLong(snoozeTimeColumn);
                event.isDismissed = cursor.getInt(isDismissedColumn) != 0;
                event.alarmHappenTime = cursor.getLong(alarmHappenTimeColumn);
                event.snoozeDuration = cursor.getLong(snoozeDurationColumn);
                event.transmitterId = cursor.getString(transmitterIdColumn);
                event.sessionId = cursor.getInt(sessionIdColumn);
                event.startTime = cursor.getLong(startTimeColumn);
                event.isHistory = cursor.getInt(isHistoryColumn) != 0;
                event.isAlarmed = cursor.getInt(isAlarmedColumn) != 0;
                event.startTimeZone = cursor.getDouble(startTimeZoneColumn);
                event.dataTimeZone = cursor.getDouble(dataTimeZoneColumn);
                list.add(event);
            }
        } finally {
            cursor.close();
            query.r();
        }
        // clear the snooze time of every loaded alarm and store them again
        Iterator<PatientAlarmEvent> iterator = list.iterator();
        // Only snoozeTime changes here. isSnoozed and snoozeDuration keep the values just read
        // from the table.
        while (iterator.hasNext()) {
            iterator.next().snoozeTime = 0L;
        }
        ((PatientAlarmEventDao) InfinovoDb.getInstance(fragment.getContext()).alarmEventDao()).updateEvents(list);
        // The whole list has already been written back in one updateEvents call, and the returned
        // Object carries no data.
        return new Object();
    }
}
