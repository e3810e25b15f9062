/*
 * Reads six columns per row into LogBgReading objects and returns them as a list from call(). It
 * gets a Cursor from the BgReadingDaoImpl's database and the stored query, closes it in finally,
 * and finalize() calls r() on the query when the loader is collected.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.LogBgReading;

import android.database.Cursor;

import d.x.i_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class LogBgReadingLoader implements Callable {
    public final BgReadingDaoImpl dao;
    public final i_2 query;

    public LogBgReadingLoader(BgReadingDaoImpl bgReadingDaoImpl, i_2 query) {
        this.dao = bgReadingDaoImpl;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.r();
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // The false flag is passed unchanged, and the finally block closes this cursor even when
        // reading fails.
        Cursor cursor = d.x.q.b_2.b(this.dao.database, this.query, false);
        try {
            int timeIndex = d.q.i0.a.l(cursor, "time");
            int valueIndex = d.q.i0.a.l(cursor, "value");
            int timeStringIndex = d.q.i0.a.l(cursor, "timeString");
            int idWithinSessionIndex = d.q.i0.a.l(cursor, "idWithinSession");
            int isCalibrationIndex = d.q.i0.a.l(cursor, "isCalibration");
            int isAbnormalIndex = d.q.i0.a.l(cursor, "isAbnormal");
            // Sized to the row count; no rows gives an empty list rather than null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Every field is assigned from the row after the no-argument constructor runs.
                LogBgReading logBgReading = new LogBgReading();
                logBgReading.time = cursor.getLong(timeIndex);
                logBgReading.value = cursor.getDouble(valueIndex);
                logBgReading.timeString = cursor.getString(timeStringIndex);
                logBgReading.idWithinSession = cursor.getInt(idWithinSessionIndex);
                // Stored integers become booleans: 0 is false and any nonzero value is true.
                logBgReading.isCalibration = cursor.getInt(isCalibrationIndex) != 0;
                logBgReading.isAbnormal = cursor.getInt(isAbnormalIndex) != 0;
                arrayList.add(logBgReading);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
