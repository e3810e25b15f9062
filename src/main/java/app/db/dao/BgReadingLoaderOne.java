package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import d.q.i0.a;
import d.x.RoomSQLiteQuery;
import d.x.q.DBUtil;

/**
 * Maps every row of the given statement to a BgReading, in the order the statement returns them.
 * An empty result gives an empty list, never null.
 */
public class BgReadingLoaderOne implements Callable {
    public final BgReadingDaoImpl database;

    public final d.x.i_2 statement;

    public BgReadingLoaderOne(BgReadingDaoImpl bgReadingDaoImpl, d.x.i_2 sqliteQuery) {
        this.database = bgReadingDaoImpl;
        this.statement = sqliteQuery;
    }

    /**
     * The statement is held for the loader's whole life and call never touches it, so call may run
     * more than once. r runs only here, when the loader is collected.
     */
    @Override
    public void finalize() {
        this.statement.r();
    }

    @Override
    public Object call() {
        boolean z;
        // The cursor is closed in the finally block even if a column lookup or a row mapping
        // throws.
        Cursor query = DBUtil.query(this.database.database, this.statement, false);
        try {
            int columnIndex = a.l(query, "time");
            int columnIndex2 = a.l(query, "timeString");
            int columnIndex3 = a.l(query, "value");
            int columnIndex4 = a.l(query, "id");
            int columnIndex5 = a.l(query, "byteArray");
            int columnIndex6 = a.l(query, "patientId");
            int columnIndex7 = a.l(query, "rawValue");
            int columnIndex8 = a.l(query, "sensorId");
            int columnIndex9 = a.l(query, "transmitterId");
            int columnIndex10 = a.l(query, "unitsOfMeasure");
            int columnIndex11 = a.l(query, "trend");
            int columnIndex12 = a.l(query, "sessionId");
            int columnIndex13 = a.l(query, "idWithinSession");
            int columnIndex14 = a.l(query, "readingCurrent");
            int columnIndex15 = a.l(query, "isCalibration");
            int columnIndex16 = a.l(query, "isSynced");
            int columnIndex17 = a.l(query, "startTime");
            int columnIndex18 = a.l(query, "isAbnormal");
            int columnIndex19 = a.l(query, "isWaitShow");
            int columnIndex20 = a.l(query, "isGetInHistory");
            int columnIndex21 = a.l(query, "startTimeZone");
            int columnIndex22 = a.l(query, "dataTimeZone");
            int columnIndex23 = a.l(query, "isHistoryExport");
            int columnIndex24 = a.l(query, "waitUpload");
            int columnIndex25 = a.l(query, "cv");
            int columnIndex26 = a.l(query, "abnormalType");
            // The list is sized from the row count, so it does not grow while it fills.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                boolean z2 = true;
                // time and value go through the constructor, and every other column is set as a
                // field afterwards. Numeric and flag columns have no null check, so a NULL reads
                // as 0 or false.
                BgReading bgReading = new BgReading(query.getLong(columnIndex), query.getDouble(columnIndex3));
                bgReading.timeString = query.getString(columnIndex2);
                bgReading.id = query.getString(columnIndex4);
                bgReading.byteArray = query.getString(columnIndex5);
                bgReading.patientId = query.getString(columnIndex6);
                bgReading.rawValue = query.getInt(columnIndex7);
                bgReading.sensorId = query.getString(columnIndex8);
                bgReading.transmitterId = query.getString(columnIndex9);
                bgReading.unitsOfMeasure = query.getString(columnIndex10);
                bgReading.trend = query.getDouble(columnIndex11);
                bgReading.sessionId = query.getInt(columnIndex12);
                bgReading.idWithinSession = query.getInt(columnIndex13);
                bgReading.readingCurrent = query.getDouble(columnIndex14);
                // Flag columns count any nonzero value as true, not only 1.
                bgReading.isCalibration = query.getInt(columnIndex15) != 0;
                bgReading.isSynced = query.getInt(columnIndex16) != 0;
                bgReading.startTime = query.getLong(columnIndex17);
                bgReading.isAbnormal = query.getInt(columnIndex18) != 0;
                if (query.getInt(columnIndex19) != 0) {
                    z = true;
                } else {
                    z = false;
                }
                bgReading.isWaitShow = z;
                bgReading.isGetInHistory = query.getInt(columnIndex20) != 0;
                bgReading.startTimeZone = query.getDouble(columnIndex21);
                bgReading.dataTimeZone = query.getDouble(columnIndex22);
                bgReading.isHistoryExport = query.getInt(columnIndex23) != 0;
                if (query.getInt(columnIndex24) == 0) {
                    z2 = false;
                }
                bgReading.waitUpload = z2;
                bgReading.cv = query.getDouble(columnIndex25);
                bgReading.abnormalType = query.getInt(columnIndex26);
                arrayList.add(bgReading);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}
