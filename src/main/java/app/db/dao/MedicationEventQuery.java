/*
 * Reads every row of the held query from the MedicationEventDaoImpl database into a list of
 * PatientMedicationEvent objects, returned from call as a plain Object. Column positions are
 * resolved by name before the loop, and each row then fills a new event field by field.
 * createTimeMillis is the only column checked for null, so a missing value stays null instead of
 * being read as a number, and synced counts as true for any nonzero integer. The cursor is closed
 * in a finally block, and finalize hands the query to r.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;

import android.database.Cursor;

import d.q.i0.a;
import d.x.i_2;
import d.x.q.b_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class MedicationEventQuery implements Callable {
    /**
     * Its database field is what b_2.b receives each time call runs.
     */
    public final MedicationEventDaoImpl database;
    /**
     * Shared by every call and passed to r when this object is finalized.
     */
    public final i_2 query;

    @Override
    public Object call() {
        // Each call opens its own cursor, so repeated calls re-run the read.
        Cursor c = b_2.b(database.database, query, false);
        try {
            PatientMedicationEvent patientMedicationEvent;
            // Holds the boxed createTimeMillis for the current row; one of the two branches below
            // resets it on every row, so no value leaks from the previous row.
            Long valueOf;
            // Resolved once per call and then used as column indexes for every getter in the loop;
            // each string must match the stored column name exactly.
            int _cursorIndexOfMedicationEventTocreateTimeMillis = a.l(c, "createTimeMillis");
            int _cursorIndexOfMedicationEventTodbId = a.l(c, "dbId");
            int _cursorIndexOfMedicationEventTotimestamp = a.l(c, "timestamp");
            int _cursorIndexOfMedicationEventTonearestBgValue = a.l(c, "nearestBgValue");
            int _cursorIndexOfMedicationEventTomedicationName = a.l(c, "medicationName");
            int _cursorIndexOfMedicationEventToamount = a.l(c, "amount");
            int _cursorIndexOfMedicationEventTodate = a.l(c, "date");
            int _cursorIndexOfMedicationEventToid = a.l(c, "id");
            int _cursorIndexOfMedicationEventTopid = a.l(c, "pid");
            int _cursorIndexOfMedicationEventTotype = a.l(c, "type");
            int _cursorIndexOfMedicationEventTomedicationType = a.l(c, "medicationType");
            int _cursorIndexOfMedicationEventTomedicationTypeName = a.l(c, "medicationTypeName");
            int _cursorIndexOfMedicationEventTosynced = a.l(c, "synced");
            int _cursorIndexOfMedicationEventTotransmitterId = a.l(c, "transmitterId");
            int _cursorIndexOfMedicationEventTosessionId = a.l(c, "sessionId");
            int _cursorIndexOfMedicationEventTostartTime = a.l(c, "startTime");
            int _cursorIndexOfMedicationEventToaddOrEditOrDelFlag = a.l(c, "addOrEditOrDelFlag");
            int _cursorIndexOfMedicationEventTostartTimeZone = a.l(c, "startTimeZone");
            int _cursorIndexOfMedicationEventTodataTimeZone = a.l(c, "dataTimeZone");
            // Presized from the row count; no rows gives an empty list rather than null.
            ArrayList _result = new ArrayList(c.getCount());
            while (c.moveToNext()) {
                // A fresh object per row, so list entries never share state.
                patientMedicationEvent = new PatientMedicationEvent();
                // Checking isNull first keeps a missing time as null; reading it straight with
                // getLong would not distinguish it from a stored number.
                if (c.isNull(_cursorIndexOfMedicationEventTocreateTimeMillis)) {
                    valueOf = null;
                } else {
                    valueOf = Long.valueOf(c.getLong(_cursorIndexOfMedicationEventTocreateTimeMillis));
                }
                // Set through the setter, unlike every other column here, which is assigned
                // directly.
                patientMedicationEvent.setCreateTimeMillis(valueOf);
                patientMedicationEvent.dbId = c.getInt(_cursorIndexOfMedicationEventTodbId);
                patientMedicationEvent.timestamp = c.getLong(_cursorIndexOfMedicationEventTotimestamp);
                patientMedicationEvent.nearestBgValue = c.getDouble(_cursorIndexOfMedicationEventTonearestBgValue);
                patientMedicationEvent.medicationName = c.getString(_cursorIndexOfMedicationEventTomedicationName);
                patientMedicationEvent.amount = c.getDouble(_cursorIndexOfMedicationEventToamount);
                patientMedicationEvent.date = c.getString(_cursorIndexOfMedicationEventTodate);
                patientMedicationEvent.id = c.getString(_cursorIndexOfMedicationEventToid);
                patientMedicationEvent.pid = c.getString(_cursorIndexOfMedicationEventTopid);

                patientMedicationEvent.type = c.getString(_cursorIndexOfMedicationEventTotype);
                patientMedicationEvent.medicationType = c.getString(_cursorIndexOfMedicationEventTomedicationType);
                patientMedicationEvent.medicationTypeName = c.getString(_cursorIndexOfMedicationEventTomedicationTypeName);
                // Stored as an integer: 0 gives false, and 1 or any other nonzero value gives
                // true.
                patientMedicationEvent.synced = c.getInt(_cursorIndexOfMedicationEventTosynced) != 0;
                patientMedicationEvent.transmitterId = c.getString(_cursorIndexOfMedicationEventTotransmitterId);
                patientMedicationEvent.sessionId = c.getInt(_cursorIndexOfMedicationEventTosessionId);
                patientMedicationEvent.startTime = c.getLong(_cursorIndexOfMedicationEventTostartTime);
                // Copied as a plain int; this query gives it no meaning beyond the stored number.
                patientMedicationEvent.addOrEditOrDelFlag = c.getInt(_cursorIndexOfMedicationEventToaddOrEditOrDelFlag);
                patientMedicationEvent.startTimeZone = c.getDouble(_cursorIndexOfMedicationEventTostartTimeZone);
                patientMedicationEvent.dataTimeZone = c.getDouble(_cursorIndexOfMedicationEventTodataTimeZone);
                _result.add(patientMedicationEvent);
            }
            return _result;
        } finally {
            // Closes the cursor whether the loop finishes or a getter throws.
            c.close();
        }
    }

    public MedicationEventQuery(MedicationEventDaoImpl database, i_2 query) {
        this.database = database;
        this.query = query;
    }

    /**
     * Runs only when the collector reclaims this object, so the r call on the query has no fixed
     * timing.
     */
    @Override
    public void finalize() {
        this.query.r();
    }
}
