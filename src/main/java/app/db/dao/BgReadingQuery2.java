/*
 * Runs the held query against the database of the BgReadingDaoImpl it holds and turns every
 * returned row into a BgReading, gathered in an ArrayList that call returns as a plain Object.
 * Column positions are resolved once by name before any row is read. Each row then builds a
 * reading from time and value and fills the remaining fields by direct assignment, turning stored
 * integers into booleans. The cursor is closed in a finally block, and finalize passes the held
 * query to r once the collector reclaims this object.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.database.Cursor;

import d.q.i0.a;
import d.x.i_2;
import d.x.q.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class BgReadingQuery2 implements Callable {
    /**
     * Its database field is passed to b_2.b on every call; it is set once by the constructor and,
     * being final, never replaced.
     */
    public final BgReadingDaoImpl database;
    /**
     * The same query object is passed to b_2.b on each call and to r in finalize.
     */
    public final i_2 query;

    @Override
    public Object call() {
        // Each call opens a fresh cursor, so calling again repeats the whole read rather than
        // resuming it.
        Cursor c = b_2.b(database.database, query, false);
        try {
            // Declared outside the loop, it only ever points at the current row's _item, never at
            // a separate object.
            BgReading bgReading;
            // These positions are fetched once, before the loop, and then serve as the column
            // index for every Cursor getter below, so renaming a column means changing the string
            // here.
            int _cursorIndexOfBgReadingTotime = a.l(c, "time");
            int _cursorIndexOfBgReadingTotimeString = a.l(c, "timeString");
            int _cursorIndexOfBgReadingTovalue2 = a.l(c, "value");
            int _cursorIndexOfBgReadingToid = a.l(c, "id");
            int _cursorIndexOfBgReadingTobyteArray2 = a.l(c, "byteArray");
            int _cursorIndexOfBgReadingTopatientId2 = a.l(c, "patientId");
            int _cursorIndexOfBgReadingTorawValue = a.l(c, "rawValue");
            int _cursorIndexOfBgReadingTosensorId = a.l(c, "sensorId");
            int _cursorIndexOfBgReadingTotransmitterId2 = a.l(c, "transmitterId");
            int _cursorIndexOfBgReadingTounitsOfMeasure2 = a.l(c, "unitsOfMeasure");
            int _cursorIndexOfBgReadingTotrend2 = a.l(c, "trend");
            int _cursorIndexOfBgReadingTosessionId3 = a.l(c, "sessionId");
            int _cursorIndexOfBgReadingToidWithinSession2 = a.l(c, "idWithinSession");
            int _cursorIndexOfBgReadingToreadingCurrent2 = a.l(c, "readingCurrent");
            int _cursorIndexOfBgReadingToisCalibration2 = a.l(c, "isCalibration");
            int _cursorIndexOfBgReadingToisSynced2 = a.l(c, "isSynced");
            int _cursorIndexOfBgReadingTostartTime2 = a.l(c, "startTime");
            int _cursorIndexOfBgReadingToisAbnormal2 = a.l(c, "isAbnormal");
            int _cursorIndexOfBgReadingToisWaitShow2 = a.l(c, "isWaitShow");
            int _cursorIndexOfBgReadingToisGetInHistory2 = a.l(c, "isGetInHistory");
            int _cursorIndexOfBgReadingTostartTimeZone2 = a.l(c, "startTimeZone");
            int _cursorIndexOfBgReadingTodataTimeZone2 = a.l(c, "dataTimeZone");
            int _cursorIndexOfBgReadingToisHistoryExport2 = a.l(c, "isHistoryExport");
            int _cursorIndexOfBgReadingTowaitUpload2 = a.l(c, "waitUpload");
            int _cursorIndexOfBgReadingTocv2 = a.l(c, "cv");
            int _cursorIndexOfBgReadingToabnormalType2 = a.l(c, "abnormalType");
            // Presized from the row count; a query with no rows yields an empty list, never null.
            ArrayList _result = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                long _tmpTime = c.getLong(_cursorIndexOfBgReadingTotime);
                double _tmpValue = c.getDouble(_cursorIndexOfBgReadingTovalue2);
                // Only time and value go through the constructor; every other field is assigned
                // after it.
                BgReading _item = new BgReading(_tmpTime, _tmpValue);

                _item.timeString = c.getString(_cursorIndexOfBgReadingTotimeString);
                _item.id = c.getString(_cursorIndexOfBgReadingToid);
                _item.byteArray = c.getString(_cursorIndexOfBgReadingTobyteArray2);
                _item.patientId = c.getString(_cursorIndexOfBgReadingTopatientId2);
                _item.rawValue = c.getInt(_cursorIndexOfBgReadingTorawValue);
                _item.sensorId = c.getString(_cursorIndexOfBgReadingTosensorId);
                _item.transmitterId = c.getString(_cursorIndexOfBgReadingTotransmitterId2);
                _item.unitsOfMeasure = c.getString(_cursorIndexOfBgReadingTounitsOfMeasure2);
                _item.trend = c.getDouble(_cursorIndexOfBgReadingTotrend2);
                _item.sessionId = c.getInt(_cursorIndexOfBgReadingTosessionId3);
                _item.idWithinSession = c.getInt(_cursorIndexOfBgReadingToidWithinSession2);
                _item.readingCurrent = c.getDouble(_cursorIndexOfBgReadingToreadingCurrent2);
                // z and z2 start true and are cleared only when the stored integer is 0, the same
                // rule as the != 0 tests: a row with isSynced 0 and isAbnormal 2 gives isSynced
                // false and isAbnormal true.
                boolean z = true;
                _item.isCalibration = c.getInt(_cursorIndexOfBgReadingToisCalibration2) != 0;
                boolean z2 = true;
                if (c.getInt(_cursorIndexOfBgReadingToisSynced2) == 0) {
                    z2 = false;
                }
                _item.isSynced = z2;
                _item.startTime = c.getLong(_cursorIndexOfBgReadingTostartTime2);
                if (c.getInt(_cursorIndexOfBgReadingToisAbnormal2) == 0) {
                    z = false;
                }
                _item.isAbnormal = z;
                // Both branches alias _item, so fields set through bgReading land on the same
                // object that goes into the list.
                if (c.getInt(_cursorIndexOfBgReadingToisWaitShow2) != 0) {
                    bgReading = _item;
                    bgReading.isWaitShow = true;
                } else {
                    bgReading = _item;
                    bgReading.isWaitShow = false;
                }
                bgReading.isGetInHistory = c.getInt(_cursorIndexOfBgReadingToisGetInHistory2) != 0;
                bgReading.startTimeZone = c.getDouble(_cursorIndexOfBgReadingTostartTimeZone2);
                bgReading.dataTimeZone = c.getDouble(_cursorIndexOfBgReadingTodataTimeZone2);
                bgReading.isHistoryExport = c.getInt(_cursorIndexOfBgReadingToisHistoryExport2) != 0;
                bgReading.waitUpload = c.getInt(_cursorIndexOfBgReadingTowaitUpload2) != 0;
                bgReading.cv = c.getDouble(_cursorIndexOfBgReadingTocv2);
                bgReading.abnormalType = c.getInt(_cursorIndexOfBgReadingToabnormalType2);
                // Rows are appended in cursor order, so the list keeps whatever order the query
                // produces.
                _result.add(bgReading);
            }
            return _result;
        } finally {
            // Runs even when a getter throws, so the cursor is closed before the exception leaves
            // call.
            c.close();
        }
    }

    public BgReadingQuery2(BgReadingDaoImpl database, i_2 query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Called when the collector reclaims this object, at no fixed time, so r on the query is not
     * tied to the end of call.
     */
    @Override
    public void finalize() {
        this.query.r();
    }
}
