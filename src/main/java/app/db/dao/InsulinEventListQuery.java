/*
 * Maps each row of a patient_insulin_events query into a PatientInsulinEvent and returns them as a
 * list in cursor order. The DAO supplies its database and a query whose arguments are already
 * bound. call() runs the query, resolves all eighteen column positions by name, copies each row
 * and closes the cursor whether or not mapping throws. The query is released only in finalize, so
 * one instance can serve repeated calls. A caller that releases the query itself overrides
 * finalize, as getUnsyncedEvents does.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;

import android.database.Cursor;

import d.x.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class InsulinEventListQuery implements Callable<List<PatientInsulinEvent>> {
    /**
     * Bound by the DAO method that built this object and reused unchanged by every call().
     */
    public final RoomSQLiteQuery statement;

    public final InsulinEventDaoImpl dao;

    @Override
    public List<PatientInsulinEvent> call() {
        // Opened before the try, so the finally only ever closes a cursor that was returned.
        Cursor _cursor = DBUtil.query(dao.database, statement, false);
        try {
            // Missing names make getColumnIndexOrThrow throw before any row is read. The list must
            // match the columns bound by the insert and update adapters.
            final int _cursorIndexOfCreateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeMillis");
            final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfNearestBgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestBgValue");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfInsulinType = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinType");
            final int _cursorIndexOfInsulinTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinTypeName");
            final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final int _cursorIndexOfTransmitterId = CursorUtil.getColumnIndexOrThrow(_cursor, "transmitterId");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfAddOrEditOrDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "addOrEditOrDelFlag");
            final int _cursorIndexOfStartTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeZone");
            final int _cursorIndexOfDataTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTimeZone");
            // Presized from the row count; no rows give an empty list, never null.
            final List<PatientInsulinEvent> _result = new ArrayList<PatientInsulinEvent>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final PatientInsulinEvent _item;
                _item = new PatientInsulinEvent();
                final Long _tmpCreateTimeMillis;
                // createTimeMillis is the one nullable number, so it is tested for NULL instead of
                // letting getLong turn NULL into 0.
                if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                    _tmpCreateTimeMillis = null;
                } else {
                    _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                }
                _item.setCreateTimeMillis(_tmpCreateTimeMillis);
                // The remaining numeric getters return 0 for a NULL column, so dbId, timestamp,
                // value and the rest never end up null.
                _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.nearestBgValue = _cursor.getDouble(_cursorIndexOfNearestBgValue);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.insulinType = _cursor.getString(_cursorIndexOfInsulinType);
                _item.insulinTypeName = _cursor.getString(_cursorIndexOfInsulinTypeName);
                _item.pid = _cursor.getString(_cursorIndexOfPid);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.value = _cursor.getDouble(_cursorIndexOfValue);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                // Stored 0 gives false; any other integer, e.g. 1, gives true, mirroring the 1/0
                // the adapters write.
                _item.synced = _tmp != 0;
                _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.addOrEditOrDelFlag = _cursor.getInt(_cursorIndexOfAddOrEditOrDelFlag);
                _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on return and on exception alike, so no cursor outlives call().
            _cursor.close();
        }
    }

    public InsulinEventListQuery(InsulinEventDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        // Released only when this object is collected, so every earlier call() could reuse the
        // query.
        statement.release();
    }
}
