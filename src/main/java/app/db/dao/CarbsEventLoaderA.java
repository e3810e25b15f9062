/*
 * Turns query rows into PatientCarbsEvent objects and returns them as a list when call() runs. The
 * constructor stores a CarbsEventDaoImpl and a query object. call() obtains a Cursor from the
 * dao's database and the query, resolves every column position before the loop, fills a new event
 * per row, and always closes the cursor in finally. finalize() calls r() on the query when the
 * loader is garbage collected.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;

import android.database.Cursor;

import d.x.i_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Uses the raw Callable type, so the ArrayList built by call() comes back typed as Object.
 */
public class CarbsEventLoaderA implements Callable {
    public final CarbsEventDaoImpl dao;
    /**
     * Retained after call() so that finalize() can still call r() on this same instance.
     */
    public final i_2 query;

    public CarbsEventLoaderA(CarbsEventDaoImpl carbsEventDaoImpl, i_2 query) {
        this.dao = carbsEventDaoImpl;
        this.query = query;
    }

    @Override
    public void finalize() {
        this.query.r();
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // The false argument is passed through unchanged, and the finally block below closes the
        // cursor on every exit from call().
        Cursor cursor = d.x.q.b_2.b(this.dao.database, this.query, false);
        try {
            // Each column name is resolved once before the first row; the loop reuses these ints
            // for every row.
            int createTimeMillisIndex = d.q.i0.a.l(cursor, "createTimeMillis");
            int dbIdIndex = d.q.i0.a.l(cursor, "dbId");
            int timestampIndex = d.q.i0.a.l(cursor, "timestamp");
            int nearestBgValueIndex = d.q.i0.a.l(cursor, "nearestBgValue");
            int carbsIndex = d.q.i0.a.l(cursor, "carbs");
            int dateIndex = d.q.i0.a.l(cursor, "date");
            int idIndex = d.q.i0.a.l(cursor, "id");
            int mealTypeIndex = d.q.i0.a.l(cursor, "mealType");
            int mealTypeNameIndex = d.q.i0.a.l(cursor, "mealTypeName");
            int pidIndex = d.q.i0.a.l(cursor, "pid");
            int typeIndex = d.q.i0.a.l(cursor, "type");
            int syncedIndex = d.q.i0.a.l(cursor, "synced");
            int transmitterIdIndex = d.q.i0.a.l(cursor, "transmitterId");
            int sessionIdIndex = d.q.i0.a.l(cursor, "sessionId");
            int startTimeIndex = d.q.i0.a.l(cursor, "startTime");
            int addOrEditOrDelFlagIndex = d.q.i0.a.l(cursor, "addOrEditOrDelFlag");
            int startTimeZoneIndex = d.q.i0.a.l(cursor, "startTimeZone");
            int dataTimeZoneIndex = d.q.i0.a.l(cursor, "dataTimeZone");
            // Starts with capacity for every row; an empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Built with the no-argument constructor, then every field, including the database
                // id, is assigned from the current row.
                PatientCarbsEvent patientCarbsEvent = new PatientCarbsEvent();
                // createTimeMillis is the only column in this loop tested for SQL NULL, so a
                // missing value becomes a null Long; the other numeric columns are read without a
                // check.
                if (cursor.isNull(createTimeMillisIndex)) {
                    patientCarbsEvent.setCreateTimeMillis(null);
                } else {
                    patientCarbsEvent.setCreateTimeMillis(Long.valueOf(cursor.getLong(createTimeMillisIndex)));
                }
                patientCarbsEvent.dbId = cursor.getInt(dbIdIndex);
                patientCarbsEvent.timestamp = cursor.getLong(timestampIndex);
                patientCarbsEvent.nearestBgValue = cursor.getDouble(nearestBgValueIndex);
                patientCarbsEvent.carbs = cursor.getDouble(carbsIndex);
                patientCarbsEvent.date = cursor.getString(dateIndex);
                patientCarbsEvent.id = cursor.getString(idIndex);
                patientCarbsEvent.mealType = cursor.getInt(mealTypeIndex);
                patientCarbsEvent.mealTypeName = cursor.getString(mealTypeNameIndex);
                patientCarbsEvent.pid = cursor.getString(pidIndex);
                patientCarbsEvent.type = cursor.getString(typeIndex);
                // synced is stored as an integer: 0 gives false and any nonzero value, for example
                // 1, gives true.
                patientCarbsEvent.synced = cursor.getInt(syncedIndex) != 0;
                patientCarbsEvent.transmitterId = cursor.getString(transmitterIdIndex);
                patientCarbsEvent.sessionId = cursor.getInt(sessionIdIndex);
                patientCarbsEvent.startTime = cursor.getLong(startTimeIndex);
                // The flag is copied as the raw integer with no check of its value.
                patientCarbsEvent.addOrEditOrDelFlag = cursor.getInt(addOrEditOrDelFlagIndex);
                patientCarbsEvent.startTimeZone = cursor.getDouble(startTimeZoneIndex);
                patientCarbsEvent.dataTimeZone = cursor.getDouble(dataTimeZoneIndex);
                arrayList.add(patientCarbsEvent);
            }
            // Even though the return is inside try, finally still closes the cursor before the
            // list reaches the caller, and a throwing getter closes it as well.
            return arrayList;
        } finally {
            cursor.close();
        }
    }
}
