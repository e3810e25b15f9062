/*
 * Declares storage of patient alarm events, most methods taking a transmitterId and startTime
 * pair: insert and update, lookups of active, latest, unsynced or single alarms, a LiveData of
 * active alarms, sync marking by id list and a raw cursor.
 * updateTransmitterCodeAndTimeStartedAfterPairing takes the same pair of values as the lookups.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ExceptionRecordDao {
    long insertAlarm(PatientAlarmEvent alarmEvent);

    void updateAlarm(PatientAlarmEvent alarmEvent);

    void updateAlarms(List<PatientAlarmEvent> alarmEvent);

    LiveData<List<PatientAlarmEvent>> observeActiveAlarms(String transmitterId, long startTime);

    void markSyncedByIds(List<String> ids);

    g.a.g_2<List<PatientAlarmEvent>> observeUnalarmedAlarms(String transmitterId, long startTime);

    List<PatientAlarmEvent> getActiveAlarms(String transmitterId, long startTime);

    List<PatientAlarmEvent> getUnsyncedAlarms();

    PatientAlarmEvent getLatestAlarm(String transmitterId, long startTime);

    PatientAlarmEvent findAlarm(long alarmHappenTime, String transmitterId, long startTime);

    void updateTransmitterCodeAndTimeStartedAfterPairing(String transmitterId, long startTime);

    Cursor getAlarm();
}
