/*
 * Turns each row of the held query into a BgReading and returns the readings as an ArrayList typed
 * only as Object, so callers must cast. Column positions are looked up by name once, ahead of the
 * row loop. For every row a reading is created from time and value, and the other columns are
 * copied onto it, with integer flags read as true when nonzero. Closing the cursor sits in a
 * finally block, and finalize hands the held query to r when the object is collected.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.database.Cursor;

import d.q.i0.a;
import d.x.i_2;
import d.x.q.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class BgReadingQueryCopy2 implements Callable {
    /**
     * Supplies the database field that b_2.b receives on every call; final, so it stays the one
     * given to the constructor.
     */
    public final BgReadingDaoImpl database;
    /**
     * Reused unchanged by every call and passed to r from finalize.
     */
    public final i_2 query;

    @Override
    public Object call() {
        // A new cursor is opened per call; nothing from an earlier call is carried over.
        Cursor c = b_2.b(database.database, query, false);
        try {
            // Only ever refers to the object created for the current row, not to a copy.
            BgReading bgReading;
            // Looked up once per call rather than per row; each value is the column index handed
            // to the Cursor getters inside the loop, so a renamed column must be renamed here too.
            int _cursorIndexOfCopyBgReadingTotime = a.l(c, "time");
            int _cursorIndexOfCopyBgReadingTotimeString = a.l(c, "timeString");
            int _cursorIndexOfCopyBgReadingTovalue = a.l(c, "value");
            int _cursorIndexOfCopyBgReadingToid = a.l(c, "id");
            int _cursorIndexOfCopyBgReadingTobyteArray = a.l(c, "byteArray");
            int _cursorIndexOfCopyBgReadingTopatientId = a.l(c, "patientId");
            int _cursorIndexOfCopyBgReadingTorawValue = a.l(c, "rawValue");
            int _cursorIndexOfCopyBgReadingTosensorId = a.l(c, "sensorId");
            int _cursorIndexOfCopyBgReadingTotransmitterId = a.l(c, "transmitterId");
            int _cursorIndexOfCopyBgReadingTounitsOfMeasure = a.l(c, "unitsOfMeasure");
            int _cursorIndexOfCopyBgReadingTotrend = a.l(c, "trend");
            int _cursorIndexOfCopyBgReadingTosessionId = a.l(c, "sessionId");
            int _cursorIndexOfCopyBgReadingToidWithinSession = a.l(c, "idWithinSession");
            int _cursorIndexOfCopyBgReadingToreadingCurrent = a.l(c, "readingCurrent");
            int _cursorIndexOfCopyBgReadingToisCalibration = a.l(c, "isCalibration");
            int _cursorIndexOfCopyBgReadingToisSynced = a.l(c, "isSynced");
            int _cursorIndexOfCopyBgReadingTostartTime = a.l(c, "startTime");
            int _cursorIndexOfCopyBgReadingToisAbnormal = a.l(c, "isAbnormal");
            int _cursorIndexOfCopyBgReadingToisWaitShow = a.l(c, "isWaitShow");
            int _cursorIndexOfCopyBgReadingToisGetInHistory = a.l(c, "isGetInHistory");
            int _cursorIndexOfCopyBgReadingTostartTimeZone = a.l(c, "startTimeZone");
            int _cursorIndexOfCopyBgReadingTodataTimeZone = a.l(c, "dataTimeZone");
            int _cursorIndexOfCopyBgReadingToisHistoryExport = a.l(c, "isHistoryExport");
            int _cursorIndexOfCopyBgReadingTowaitUpload = a.l(c, "waitUpload");
            int _cursorIndexOfCopyBgReadingTocv = a.l(c, "cv");
            int _cursorIndexOfCopyBgReadingToabnormalType = a.l(c, "abnormalType");
            // Sized from the cursor's row count; with zero rows the loop never runs and an empty
            // list is returned.
            ArrayList _result = new ArrayList(c.getCount());
            while (c.moveToNext()) {

                long _tmp = c.getLong(_cursorIndexOfCopyBgReadingTotime);
                double _tmp2 = c.getDouble(_cursorIndexOfCopyBgReadingTovalue);
                // The constructor takes just the time and value; all remaining columns are set as
                // fields below.
                BgReading _item = new BgReading(_tmp, _tmp2);
                // bgReading2, _item and later bgReading all name this one object, so assignments
                // through any of them reach the item added to the list.
                BgReading bgReading2 = _item;
                bgReading2.timeString = c.getString(_cursorIndexOfCopyBgReadingTotimeString);
                bgReading2.id = c.getString(_cursorIndexOfCopyBgReadingToid);
                bgReading2.byteArray = c.getString(_cursorIndexOfCopyBgReadingTobyteArray);
                bgReading2.patientId = c.getString(_cursorIndexOfCopyBgReadingTopatientId);
                bgReading2.rawValue = c.getInt(_cursorIndexOfCopyBgReadingTorawValue);
                bgReading2.sensorId = c.getString(_cursorIndexOfCopyBgReadingTosensorId);
                bgReading2.transmitterId = c.getString(_cursorIndexOfCopyBgReadingTotransmitterId);
                bgReading2.unitsOfMeasure = c.getString(_cursorIndexOfCopyBgReadingTounitsOfMeasure);
                bgReading2.trend = c.getDouble(_cursorIndexOfCopyBgReadingTotrend);
                bgReading2.sessionId = c.getInt(_cursorIndexOfCopyBgReadingTosessionId);
                bgReading2.idWithinSession = c.getInt(_cursorIndexOfCopyBgReadingToidWithinSession);
                bgReading2.readingCurrent = c.getDouble(_cursorIndexOfCopyBgReadingToreadingCurrent);
                // Both flags begin true and drop to false only for a stored 0, matching the != 0
                // checks elsewhere: isSynced 5 reads as true, isAbnormal 0 as false.
                boolean z = true;
                bgReading2.isCalibration = c.getInt(_cursorIndexOfCopyBgReadingToisCalibration) != 0;
                boolean z2 = true;
                if (c.getInt(_cursorIndexOfCopyBgReadingToisSynced) == 0) {
                    z2 = false;
                }
                bgReading2.isSynced = z2;
                _item.startTime = c.getLong(_cursorIndexOfCopyBgReadingTostartTime);
                if (c.getInt(_cursorIndexOfCopyBgReadingToisAbnormal) == 0) {
                    z = false;
                }
                _item.isAbnormal = z;
                // Either branch leaves bgReading pointing at _item; only the isWaitShow value
                // differs.
                if (c.getInt(_cursorIndexOfCopyBgReadingToisWaitShow) != 0) {
                    bgReading = _item;
                    bgReading.isWaitShow = true;
                } else {
                    bgReading = _item;
                    bgReading.isWaitShow = false;
                }
                bgReading.isGetInHistory = c.getInt(_cursorIndexOfCopyBgReadingToisGetInHistory) != 0;
                bgReading.startTimeZone = c.getDouble(_cursorIndexOfCopyBgReadingTostartTimeZone);
                bgReading.dataTimeZone = c.getDouble(_cursorIndexOfCopyBgReadingTodataTimeZone);
                bgReading.isHistoryExport = c.getInt(_cursorIndexOfCopyBgReadingToisHistoryExport) != 0;
                bgReading.waitUpload = c.getInt(_cursorIndexOfCopyBgReadingTowaitUpload) != 0;
                bgReading.cv = c.getDouble(_cursorIndexOfCopyBgReadingTocv);
                bgReading.abnormalType = c.getInt(_cursorIndexOfCopyBgReadingToabnormalType);
                // Appended in the order the cursor returns rows, so any sorting comes from the
                // query.
                _result.add(bgReading);
            }
            return _result;
        } finally {
            // Closes the cursor on normal return and on any exception from the reads above.
            c.close();
        }
    }

    public BgReadingQueryCopy2(BgReadingDaoImpl database, i_2 query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Invoked by the collector at an unpredictable time, so the r call on the query does not
     * happen when call finishes.
     */
    @Override
    public void finalize() {
        this.query.r();
    }
}
