/*
 * Runs a held query against the DAO's database and turns each result row into a PatientAlarmEvent,
 * returning them as a list. As a Callable, it runs the query only when call() is invoked, and each
 * call reuses the same held query. Columns are found by name before the loop. Integer flag columns
 * become booleans, and createTimeMillis is the only number read with a null check. The cursor is
 * closed at the end of each call, while the query object outlives the calls.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PatientAlarmEventsCallable implements Callable<List<PatientAlarmEvent>> {
    /**
     * Only dao.database is used here, as the database the query runs against.
     */
    public final PatientAlarmEventDao dao;
    /**
     * q is stored as given and kept until finalize releases it.
     */
    public PatientAlarmEventsCallable(PatientAlarmEventDao dao, d.x.i_2 q){
        this.dao = dao;
        this.query = q;
    }
    @Override
    public List<PatientAlarmEvent> call() {
        // Each call opens its own cursor, and the finally below closes it even when a column read
        // throws.
        Cursor cursor = d.x.q.b_2.b(dao.database, this.query, false);
        try {
            int createTimeMillisIndex = d.q.i0.a.l(cursor, "createTimeMillis");
            int dbIdIndex = d.q.i0.a.l(cursor, "dbId");
            int timestampIndex = d.q.i0.a.l(cursor, "timestamp");
            int bgReadingIndex = d.q.i0.a.l(cursor, "bgReading");
            int dateIndex = d.q.i0.a.l(cursor, "date");
            int idIndex = d.q.i0.a.l(cursor, "id");
            int pidIndex = d.q.i0.a.l(cursor, "pid");
            int alarmTypeIndex = d.q.i0.a.l(cursor, "alarmType");
            int syncedIndex = d.q.i0.a.l(cursor, "synced");
            int isSnoozedIndex = d.q.i0.a.l(cursor, "isSnoozed");
            int snoozeTimeIndex = d.q.i0.a.l(cursor, "snoozeTime");
            int isDismissedIndex = d.q.i0.a.l(cursor, "isDismissed");
            int alarmHappenTimeIndex = d.q.i0.a.l(cursor, "alarmHappenTime");
            int snoozeDurationIndex = d.q.i0.a.l(cursor, "snoozeDuration");
            int transmitterIdIndex = d.q.i0.a.l(cursor, "transmitterId");
            int sessionIdIndex = d.q.i0.a.l(cursor, "sessionId");
            int startTimeIndex = d.q.i0.a.l(cursor, "startTime");
            int isHistoryIndex = d.q.i0.a.l(cursor, "isHistory");
            int isAlarmedIndex = d.q.i0.a.l(cursor, "isAlarmed");
            int startTimeZoneIndex = d.q.i0.a.l(cursor, "startTimeZone");
            int dataTimeZoneIndex = d.q.i0.a.l(cursor, "dataTimeZone");
            // Sized to the row count and holding only PatientAlarmEvent items, this list is
            // returned as the result; it is empty when no row matches.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                PatientAlarmEvent event = new PatientAlarmEvent();
                Long createTimeMillis;
                // Checking isNull first lets a NULL column reach the model as a null Long.
                if (cursor.isNull(createTimeMillisIndex)) {
                    createTimeMillis = null;
                } else {
                    createTimeMillis = Long.valueOf(cursor.getLong(createTimeMillisIndex));
                }
                event.setCreateTimeMillis(createTimeMillis);
                event.dbId = cursor.getInt(dbIdIndex);
                event.timestamp = cursor.getLong(timestampIndex);
                event.bgReading = cursor.getDouble(bgReadingIndex);
                event.date = cursor.getString(dateIndex);
                event.id = cursor.getString(idIndex);
                event.pid = cursor.getString(pidIndex);
                event.alarmType = cursor.getInt(alarmTypeIndex);
                boolean dismissed = false;
                // Flag columns are stored as integers: any nonzero value, such as 1 or 2, reads as
                // true, and 0 reads as false.
                boolean synced = cursor.getInt(syncedIndex) != 0;
                event.synced = synced;
                boolean snoozed = cursor.getInt(isSnoozedIndex) != 0;
                event.isSnoozed = snoozed;
                event.snoozeTime = cursor.getLong(snoozeTimeIndex);
                // isDismissed follows the same rule through a preset false that is switched on
                // only for a nonzero value.
                if (cursor.getInt(isDismissedIndex) != 0) {
                    dismissed = true;
                }
                event.isDismissed = dismissed;
                event.alarmHappenTime = cursor.getLong(alarmHappenTimeIndex);
                event.snoozeDuration = cursor.getLong(snoozeDurationIndex);
                event.transmitterId = cursor.getString(transmitterIdIndex);
                event.sessionId = cursor.getInt(sessionIdIndex);
                event.startTime = cursor.getLong(startTimeIndex);
                event.isHistory = cursor.getInt(isHistoryIndex) != 0;
                event.isAlarmed = cursor.getInt(isAlarmedIndex) != 0;
                event.startTimeZone = cursor.getDouble(startTimeZoneIndex);
                event.dataTimeZone = cursor.getDouble(dataTimeZoneIndex);
                arrayList.add(event);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    // the query is released only when this callable is collected
    @Override
    public void finalize() {
        this.query.r();
    }
    /**
     * Kept for the callable's whole lifetime, so repeated call() invocations run the same query
     * object.
     */
    public final d.x.i_2 query;
}
