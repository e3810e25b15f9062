/*
 * Maps the rows of a prepared no-calibration glucose query into a list of PatientNoCalibrationBg
 * objects when call() runs. The loader holds a NoCalibrationBgDao and the prepared statement.
 * call() casts the DAO to NoCalibrationBgDaoImpl to reach its database field, runs the statement,
 * and fixes each column's position once from its name. It then copies every row into a new object.
 * r() on the statement runs only in finalize.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import d.q.i0.a;
import d.x.RoomSQLiteQuery;
import d.x.q.DBUtil;

public class PatientNoCalibrationBgLoader implements Callable {
    /**
     * Typed as the interface, but call() casts it to NoCalibrationBgDaoImpl, so any other
     * implementation fails there with ClassCastException.
     */
    public final NoCalibrationBgDao database;

    public final d.x.i_2 statement;

    public PatientNoCalibrationBgLoader(NoCalibrationBgDao noCalibrationBgDao, d.x.i_2 sqliteQuery) {
        this.database = noCalibrationBgDao;
        this.statement = sqliteQuery;
    }

    @Override
    public void finalize() {
        // Runs when the garbage collector finalizes the loader, so r() is never tied to the end of
        // a call().
        this.statement.r();
    }

    @Override
    public Object call() {
        // The cursor is closed in finally even if reading a row throws.
        Cursor query = DBUtil.query(((NoCalibrationBgDaoImpl) this.database).database, this.statement, false);
        try {
            // Computed once from the column names, before the loop, and reused for each row.
            int columnIndex = a.l(query, "createTimeMillis");
            int columnIndex2 = a.l(query, "dbId");
            int columnIndex3 = a.l(query, "timestamp");
            int columnIndex4 = a.l(query, "nearestBgValue");
            int columnIndex5 = a.l(query, "noCalibrationBgName");
            int columnIndex6 = a.l(query, "amount");
            int columnIndex7 = a.l(query, "date");
            int columnIndex8 = a.l(query, "id");
            int columnIndex9 = a.l(query, "pid");
            int columnIndex10 = a.l(query, "type");
            int columnIndex11 = a.l(query, "noCalibrationBgType");
            int columnIndex12 = a.l(query, "noCalibrationBgTypeName");
            int columnIndex13 = a.l(query, "synced");
            int columnIndex14 = a.l(query, "transmitterId");
            int columnIndex15 = a.l(query, "sessionId");
            int columnIndex16 = a.l(query, "startTime");
            int columnIndex17 = a.l(query, "addOrEditOrDelFlag");
            int columnIndex18 = a.l(query, "startTimeZone");
            int columnIndex19 = a.l(query, "dataTimeZone");
            // Pre-sized from the row count; a query with no rows gives an empty list, not null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                PatientNoCalibrationBg bgNoCalibration = new PatientNoCalibrationBg();
                boolean z = true;
                // A NULL createTimeMillis stays null rather than reading as 0.
                bgNoCalibration.setCreateTimeMillis(query.isNull(columnIndex) ? null : Long.valueOf(query.getLong(columnIndex)));
                bgNoCalibration.dbId = query.getInt(columnIndex2);
                bgNoCalibration.timestamp = query.getLong(columnIndex3);
                bgNoCalibration.nearestBgValue = query.getDouble(columnIndex4);
                bgNoCalibration.noCalibrationBgName = query.getString(columnIndex5);
                bgNoCalibration.amount = query.getDouble(columnIndex6);
                bgNoCalibration.date = query.getString(columnIndex7);
                bgNoCalibration.id = query.getString(columnIndex8);
                bgNoCalibration.pid = query.getString(columnIndex9);
                bgNoCalibration.type = query.getString(columnIndex10);
                bgNoCalibration.noCalibrationBgType = query.getString(columnIndex11);
                bgNoCalibration.noCalibrationBgTypeName = query.getString(columnIndex12);
                // synced is stored as an integer: 0 gives false, any other value true, and z
                // starts true on each row.
                if (query.getInt(columnIndex13) == 0) {
                    z = false;
                }
                bgNoCalibration.synced = z;
                bgNoCalibration.transmitterId = query.getString(columnIndex14);
                bgNoCalibration.sessionId = query.getInt(columnIndex15);
                bgNoCalibration.startTime = query.getLong(columnIndex16);
                bgNoCalibration.addOrEditOrDelFlag = query.getInt(columnIndex17);
                bgNoCalibration.startTimeZone = query.getDouble(columnIndex18);
                bgNoCalibration.dataTimeZone = query.getDouble(columnIndex19);
                arrayList.add(bgNoCalibration);
            }
            // Rows keep the order the cursor returned them in.
            return arrayList;
        } finally {
            query.close();
        }
    }
}
