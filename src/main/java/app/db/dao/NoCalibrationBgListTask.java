/*
 * Maps every row of a query's Cursor into PatientNoCalibrationBg objects, using the database of a
 * NoCalibrationBgDaoImpl. Each run of call opens a new cursor and closes it in finally, so a read
 * that throws does not leave it open. The query object is stored in a field and r is called on it
 * only from finalize, so call can run more than once. Columns are matched by name, so the query
 * may list them in any order.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class NoCalibrationBgListTask implements Callable<List<PatientNoCalibrationBg>> {
    /**
     * Only its database field is used, to open the cursor.
     */
    public final NoCalibrationBgDaoImpl dao;
    /**
     * Shared by every call; finalize is the only method that calls r on it.
     */
    public final d.x.i_2 query;

    public NoCalibrationBgListTask(NoCalibrationBgDaoImpl dao, d.x.i_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<PatientNoCalibrationBg> call() {


        // This cursor belongs to the current call and is closed on every exit path by the finally
        // block.
        Cursor _cursor = d.x.q.b_2.b(dao.database, query, false);
        try {
            // Each index is obtained once per call from the cursor and a column name and reused
            // for every row, so the order of these lines does not matter.
            int _cursorIndexOfCreateTimeMillis = d.q.i0.a.l(_cursor, "createTimeMillis");
            int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
            int _cursorIndexOfTimestamp = d.q.i0.a.l(_cursor, "timestamp");
            int _cursorIndexOfNearestBgValue = d.q.i0.a.l(_cursor, "nearestBgValue");
            int _cursorIndexOfNoCalibrationBgName = d.q.i0.a.l(_cursor, "noCalibrationBgName");
            int _cursorIndexOfAmount = d.q.i0.a.l(_cursor, "amount");
            int _cursorIndexOfDate = d.q.i0.a.l(_cursor, "date");
            int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
            int _cursorIndexOfPid = d.q.i0.a.l(_cursor, "pid");
            int _cursorIndexOfType = d.q.i0.a.l(_cursor, "type");
            int _cursorIndexOfNoCalibrationBgType = d.q.i0.a.l(_cursor, "noCalibrationBgType");
            int _cursorIndexOfNoCalibrationBgTypeName = d.q.i0.a.l(_cursor, "noCalibrationBgTypeName");
            int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
            int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
            int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
            int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
            int _cursorIndexOfAddOrEditOrDelFlag = d.q.i0.a.l(_cursor, "addOrEditOrDelFlag");
            int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
            int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
            // Capacity equals the row count, so for 30 rows the list holds capacity 30 and never
            // grows.
            List<PatientNoCalibrationBg> _result = new ArrayList<>(_cursor.getCount());

            // When the query returns no rows the loop is skipped and an empty list is returned.
            while (_cursor.moveToNext()) {
                final PatientNoCalibrationBg _item = new PatientNoCalibrationBg();

                final Long _tmpCreateTimeMillis;
                // createTimeMillis is the only field that keeps SQL NULL as Java null, because it
                // is a Long; the isNull test comes first so a NULL column is not read as a number.
                if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                    _tmpCreateTimeMillis = null;
                } else {
                    _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                }
                _item.setCreateTimeMillis(_tmpCreateTimeMillis);

                final int _tmpDbId;
                // dbId is read with getInt, so it comes back as a Java int.
                _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
                _item.dbId = _tmpDbId;

                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.timestamp = _tmpTimestamp;

                final double _tmpNearestBgValue;
                _tmpNearestBgValue = _cursor.getDouble(_cursorIndexOfNearestBgValue);
                _item.nearestBgValue = _tmpNearestBgValue;

                final String _tmpNoCalibrationBgName;
                // getString gives null for a NULL column, so every String field here may be null.
                _tmpNoCalibrationBgName = _cursor.getString(_cursorIndexOfNoCalibrationBgName);
                _item.noCalibrationBgName = _tmpNoCalibrationBgName;

                final double _tmpAmount;
                _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.amount = _tmpAmount;

                final String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                _item.date = _tmpDate;

                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.id = _tmpId;

                final String _tmpPid;
                _tmpPid = _cursor.getString(_cursorIndexOfPid);
                _item.pid = _tmpPid;

                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.type = _tmpType;

                final String _tmpNoCalibrationBgType;
                _tmpNoCalibrationBgType = _cursor.getString(_cursorIndexOfNoCalibrationBgType);
                _item.noCalibrationBgType = _tmpNoCalibrationBgType;

                final String _tmpNoCalibrationBgTypeName;
                _tmpNoCalibrationBgTypeName = _cursor.getString(_cursorIndexOfNoCalibrationBgTypeName);
                _item.noCalibrationBgTypeName = _tmpNoCalibrationBgTypeName;

                final boolean _tmpSynced;
                final int _tmp;
                // Stored as an integer; 0 gives false and any other value, such as 1 or 2, gives
                // true.
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _tmpSynced = _tmp != 0;
                _item.synced = _tmpSynced;

                final String _tmpTransmitterId;
                _tmpTransmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                _item.transmitterId = _tmpTransmitterId;

                final int _tmpSessionId;
                _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
                _item.sessionId = _tmpSessionId;

                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.startTime = _tmpStartTime;

                final int _tmpAddOrEditOrDelFlag;
                // addOrEditOrDelFlag is copied as a raw int without any check on its value.
                _tmpAddOrEditOrDelFlag = _cursor.getInt(_cursorIndexOfAddOrEditOrDelFlag);
                _item.addOrEditOrDelFlag = _tmpAddOrEditOrDelFlag;

                final double _tmpStartTimeZone;
                _tmpStartTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                // Read with getDouble, so a fractional offset such as 5.5 is preserved.
                _item.startTimeZone = _tmpStartTimeZone;

                final double _tmpDataTimeZone;
                _tmpDataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                _item.dataTimeZone = _tmpDataTimeZone;

                // Items are added in cursor order, so the list keeps the ordering defined by the
                // query.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on both normal return and exception, so the cursor never outlives this call.
            _cursor.close();
        }
    }

    /**
     * Called when the garbage collector finalizes this task, not after call; until then the same
     * query is reused by every call.
     */
    @Override
    public void finalize() {
        query.r();
    }
}
