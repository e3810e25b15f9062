/*
 * Declares storage calls for alarm operation log records: insert one and get a long back, update a
 * batch, read through a cursor, and mark synced.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;

import java.util.List;

public interface AlarmOperateLogDao {
    long insertAlarmOperateLog(AlarmOpterateLogModel model);

    void updateAlarmOperateLogs(List<AlarmOpterateLogModel> logs);

    Cursor getOperateLogs();

    void markSynced();
}
