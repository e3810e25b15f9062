/*
 * Builds a list of BgReading objects from the rows of a prepared statement each time call is
 * invoked, which lets the query run wherever a Callable is accepted. The constructor keeps the
 * DAO, for its database, and the statement. call resolves each named column to a position once,
 * then walks the cursor row by row, creating each reading from time and value and assigning the
 * rest, with integer flags mapped to booleans. The cursor is closed in a finally block, and
 * finalize is the only place r is called on the statement.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BgReadingQueryCopy implements Callable {
    /**
     * Used only to reach its database field when call opens the cursor.
     */
    public final BgReadingDaoImpl dao;
    /**
     * Kept for repeated calls and never changed here. It is finalized through r only when this
     * object is collected.
     */
    public final d.x.i_2 statement;
    public BgReadingQueryCopy(BgReadingDaoImpl dao, d.x.i_2 aquire) {
        this.dao = dao;
        this.statement = aquire;
    }
    @Override
    public void finalize() {
        statement.r();
    }
    @Override
    public Object call() throws Exception {
        // Whatever happens while reading rows, the finally block closes this cursor before call
        // returns or throws.
        Cursor _cursor = d.x.q.b_2.b(dao.database, statement, false);
        try {
            // The returned positions feed every getter in the loop, so a name that does not match
            // a result column affects each row read below; they are resolved a single time before
            // iteration.
            int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
            int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
            int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
            int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
            int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
            int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
            int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
            int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
            int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
            int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
            int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
            int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
            int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
            int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
            int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
            int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
            int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
            int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
            int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
            int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
            int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
            int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
            int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
            int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
            int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
            int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
            // The list starts at the cursor's row count. An empty result skips the loop, and the
            // empty list is returned.
            final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BgReading _item;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final double _tmpValue;
                _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
                // The constructor receives only time and value. The remaining columns are copied
                // into public fields one by one after construction.
                _item = new BgReading(_tmpTime,_tmpValue);
                _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
                _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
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
                // Integer flag columns become booleans through != 0, so a stored 0 gives false and
                // any other value, such as 1, gives true.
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
            _cursor.close();
        }
    }
}
