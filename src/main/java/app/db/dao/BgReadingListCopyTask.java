/*
 * Runs a query against the database of a BgReadingDaoImpl and turns every row of the resulting
 * Cursor into a BgReading, returning them as a list in cursor order. Because it is a Callable,
 * call can be passed to an executor or invoked directly. Each call opens its own cursor and closes
 * it in a finally block, even when a column read throws. The query object is kept in a field and r
 * is called on it only from finalize, so the same task may run call more than once before it is
 * collected.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BgReadingListCopyTask implements Callable<List<BgReading>> {
    /**
     * Only the database field of dao is read, to open the cursor; nothing else on the DAO is
     * touched.
     */
    public final BgReadingDaoImpl dao;
    /**
     * Shared by every call of this task; the only place r is called on it is finalize, so it must
     * stay usable for as long as call may still run.
     */
    public final d.x.i_2 query;

    public BgReadingListCopyTask(BgReadingDaoImpl dao, d.x.i_2 query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<BgReading> call() {
        // The cursor opened from the DAO's database and this query belongs to this call alone and
        // is closed in the finally block on both normal return and exception.
        Cursor _cursor = d.x.q.b_2.b(dao.database, query, false);
        try {
            // Each index is obtained once from the cursor and a column name, then reused by the
            // getters for every row, so the names are not handled again per row. The order of
            // these lines has no effect on which field gets which column.
            final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
            final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
            final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
            final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
            final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
            final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
            final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
            final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
            final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
            final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
            final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
            final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
            final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
            final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
            final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
            final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
            final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
            final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
            final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
            final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
            final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
            final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
            final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
            final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
            final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
            final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
            // The list is sized to the row count up front, so for 120 rows the capacity is 120 and
            // no resizing happens while items are added.
            final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
            // The loop body runs once per row that moveToNext reaches; with no rows the loop is
            // skipped and an empty list is returned.
            while (_cursor.moveToNext()) {
                final BgReading _item;
                final long _tmpTime;
                _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                final double _tmpValue;
                _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
                // Only time and value are passed to the BgReading constructor; every other column
                // is assigned to a public field after construction.
                _item = new BgReading(_tmpTime,_tmpValue);
                final String _tmpTimeString;
                // For a NULL column getString gives null, so timeString and the other String
                // fields may come back null.
                _tmpTimeString = _cursor.getString(_cursorIndexOfTimeString);
                _item.timeString = _tmpTimeString;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.id = _tmpId;
                final String _tmpByteArray;
                _tmpByteArray = _cursor.getString(_cursorIndexOfByteArray);
                _item.byteArray = _tmpByteArray;
                final String _tmpPatientId;
                _tmpPatientId = _cursor.getString(_cursorIndexOfPatientId);
                _item.patientId = _tmpPatientId;
                final int _tmpRawValue;
                // rawValue, sessionId, idWithinSession and abnormalType are read with getInt, so
                // they come back as Java ints.
                _tmpRawValue = _cursor.getInt(_cursorIndexOfRawValue);
                _item.rawValue = _tmpRawValue;
                final String _tmpSensorId;
                _tmpSensorId = _cursor.getString(_cursorIndexOfSensorId);
                _item.sensorId = _tmpSensorId;
                final String _tmpTransmitterId;
                _tmpTransmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                _item.transmitterId = _tmpTransmitterId;
                final String _tmpUnitsOfMeasure;
                _tmpUnitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
                _item.unitsOfMeasure = _tmpUnitsOfMeasure;
                final double _tmpTrend;
                _tmpTrend = _cursor.getDouble(_cursorIndexOfTrend);
                _item.trend = _tmpTrend;
                final int _tmpSessionId;
                _tmpSessionId = _cursor.getInt(_cursorIndexOfSessionId);
                _item.sessionId = _tmpSessionId;
                final int _tmpIdWithinSession;
                _tmpIdWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
                _item.idWithinSession = _tmpIdWithinSession;
                final double _tmpReadingCurrent;
                _tmpReadingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
                _item.readingCurrent = _tmpReadingCurrent;
                final boolean _tmpIsCalibration;
                final int _tmp;
                // Booleans are stored as integers: any non-zero value maps to true, so 1 and 2
                // both give true and only 0 gives false. The same test is used for every boolean
                // column below.
                _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
                _tmpIsCalibration = _tmp != 0;
                _item.isCalibration = _tmpIsCalibration;
                final boolean _tmpIsSynced;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
                _tmpIsSynced = _tmp_1 != 0;
                _item.isSynced = _tmpIsSynced;
                final long _tmpStartTime;
                _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.startTime = _tmpStartTime;
                final boolean _tmpIsAbnormal;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
                _tmpIsAbnormal = _tmp_2 != 0;
                _item.isAbnormal = _tmpIsAbnormal;
                final boolean _tmpIsWaitShow;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
                _tmpIsWaitShow = _tmp_3 != 0;
                _item.isWaitShow = _tmpIsWaitShow;
                final boolean _tmpIsGetInHistory;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
                _tmpIsGetInHistory = _tmp_4 != 0;
                _item.isGetInHistory = _tmpIsGetInHistory;
                final double _tmpStartTimeZone;
                // Time zone columns are read with getDouble, so a stored value such as 5.5 is kept
                // as 5.5 rather than truncated.
                _tmpStartTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                _item.startTimeZone = _tmpStartTimeZone;
                final double _tmpDataTimeZone;
                _tmpDataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                _item.dataTimeZone = _tmpDataTimeZone;
                final boolean _tmpIsHistoryExport;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
                _tmpIsHistoryExport = _tmp_5 != 0;
                _item.isHistoryExport = _tmpIsHistoryExport;
                final boolean _tmpWaitUpload;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
                _tmpWaitUpload = _tmp_6 != 0;
                _item.waitUpload = _tmpWaitUpload;
                final double _tmpCv;
                _tmpCv = _cursor.getDouble(_cursorIndexOfCv);
                _item.cv = _tmpCv;
                final int _tmpAbnormalType;
                _tmpAbnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
                _item.abnormalType = _tmpAbnormalType;
                // Items are appended in the cursor's row order, so the list keeps whatever
                // ordering the query defines.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing here runs even when a getter throws part way through, so a failed read does
            // not leave the cursor open.
            _cursor.close();
        }
    }

    /**
     * Runs when the garbage collector finalizes this task, not when call returns; call itself
     * never calls r on the query, so repeated calls reuse the same query object.
     */
    @Override
    public void finalize() {
        query.r();
    }
}
