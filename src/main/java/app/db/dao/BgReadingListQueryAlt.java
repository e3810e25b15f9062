/*
 * Maps the result of a query into a list of BgReading objects with exactly the columns and
 * conversions of BgReadingListQuery. call() runs the statement against the database of the given
 * BgReadingDaoImpl, resolves each column position by name, builds one BgReading per row from time
 * and value, then fills the remaining fields. Flag columns are read as integers and become true
 * when non-zero. The statement stays held until finalize, so call() can be repeated on one
 * instance.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.database.Cursor;

import d.x.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BgReadingListQueryAlt implements Callable<List<BgReading>> {
    /**
     * The same statement and bound arguments are used by every call() on this instance.
     */
    public final d.x.i_2 statement;

    /**
     * Read only for its database field.
     */
    public final BgReadingDaoImpl dao;
    @Override
    public List<BgReading> call() {
        // Opened outside the try so the finally never sees an unassigned cursor; a failing query
        // leaves nothing to close.
        Cursor _cursor = DBUtil.query(dao.database, statement, false);
        try {
            // Each name must exist in the result or getColumnIndexOrThrow throws before mapping
            // starts. Any column added to or removed from BgReading has to be changed here and in
            // BgReadingListQuery alike.
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfTimeString = CursorUtil.getColumnIndexOrThrow(_cursor, "timeString");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfByteArray = CursorUtil.getColumnIndexOrThrow(_cursor, "byteArray");
            final int _cursorIndexOfPatientId = CursorUtil.getColumnIndexOrThrow(_cursor, "patientId");
            final int _cursorIndexOfRawValue = CursorUtil.getColumnIndexOrThrow(_cursor, "rawValue");
            final int _cursorIndexOfSensorId = CursorUtil.getColumnIndexOrThrow(_cursor, "sensorId");
            final int _cursorIndexOfTransmitterId = CursorUtil.getColumnIndexOrThrow(_cursor, "transmitterId");
            final int _cursorIndexOfUnitsOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unitsOfMeasure");
            final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
            final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            final int _cursorIndexOfIdWithinSession = CursorUtil.getColumnIndexOrThrow(_cursor, "idWithinSession");
            final int _cursorIndexOfReadingCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "readingCurrent");
            final int _cursorIndexOfIsCalibration = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalibration");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfIsAbnormal = CursorUtil.getColumnIndexOrThrow(_cursor, "isAbnormal");
            final int _cursorIndexOfIsWaitShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isWaitShow");
            final int _cursorIndexOfIsGetInHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isGetInHistory");
            final int _cursorIndexOfStartTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeZone");
            final int _cursorIndexOfDataTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTimeZone");
            final int _cursorIndexOfIsHistoryExport = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistoryExport");
            final int _cursorIndexOfWaitUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "waitUpload");
            final int _cursorIndexOfCv = CursorUtil.getColumnIndexOrThrow(_cursor, "cv");
            final int _cursorIndexOfAbnormalType = CursorUtil.getColumnIndexOrThrow(_cursor, "abnormalType");
            // Sized from getCount; no rows give an empty list rather than null.
            final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
            // One BgReading per row, kept in cursor order.
            while(_cursor.moveToNext()) {
                final BgReading _item;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final double _tmpValue;
                _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
                // BgReading is constructed from time and value; the other fields are set one by
                // one below.
                _item = new BgReading(_tmpTime,_tmpValue);
                // A SQL NULL in a text column arrives as null in the field.
                _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
                _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
                // For int, long and double columns the Android cursor returns 0 on NULL, so those
                // fields never hold null.
                _item.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
                _item.sensorId = _cursor.getString(_cursorIndexOfSensorId);
                _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                _item.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
                _item.trend = _cursor.getDouble(_cursorIndexOfTrend);
                _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                _item.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
                _item.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
                // A stored 0 gives false and any other integer, e.g. 1 or 5, gives true; the same
                // rule applies to every flag below.
                _item.isCalibration = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
                _item.isSynced = _tmp_1 != 0;
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
                _item.isAbnormal = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
                _item.isWaitShow = _tmp_3 != 0;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
                _item.isGetInHistory = _tmp_4 != 0;
                _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
                _item.isHistoryExport = _tmp_5 != 0;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
                _item.waitUpload = _tmp_6 != 0;
                _item.cv = _cursor.getDouble(_cursorIndexOfCv);
                _item.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor on return and on exception alike.
            _cursor.close();
        }
    }

    public BgReadingListQueryAlt(BgReadingDaoImpl dao, d.x.i_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public void finalize() {
        // Releasing only at collection time keeps the statement valid for every earlier call().
        statement.release();
    }
}
