/*
 * Implements MedicationEventDao over the patient_medication_events table, using prepared SQL held
 * in final fields that the constructor builds. Every write follows one order: b on the database,
 * then c, then the statement, then l only once the statement has succeeded, and g in a finally
 * block so it runs on failure too. Inserts and full-row updates pass the event to an adapter whose
 * d override binds all fields by position, while bulk updates bind a few values into fixed SQL.
 * Reads map cursor rows back into events, and getEventsAfter wraps that mapping in a Callable tied
 * to the table name.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;

import android.database.Cursor;

import d.x.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MedicationEventDaoImpl implements MedicationEventDao {
    /**
     * Shared by every statement in this class and captured by the Callable built in
     * getEventsAfter.
     */
    public final RoomDatabase database;

    /**
     * Insert binder whose SQL and binding live in the anonymous subclass below; addEvent is its
     * only user here.
     */
    public final d.x.c_2 adapter;

    /**
     * Full-row update binder matched on dbId; updateEvent is its only user here.
     */
    public final d.x.b_2 adapter_1;

    /**
     * Fixed-SQL statement. Each a() that fetches one is paired with a c(_stmt) in a finally block.
     */
    public final d.x.n_2 markSyncedQuery;

    public final d.x.n_2 deleteQuery;

    public final d.x.n_2 updateTransmitterQuery;

    public final d.x.n_2 deleteByIdStatement;

    /**
     * Builds every statement up front from the same database, so the SQL text is fixed for the
     * lifetime of the object.
     */
    public MedicationEventDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.adapter = new d.x.c_2(__db) {
            @Override
            public String b() {
                // OR ABORT makes SQLite abort this statement and report an error on a constraint
                // violation. nullif turns a bound dbId of 0 into NULL and keeps any other value,
                // so 0 gives NULL and 5 gives 5.
                return "INSERT OR ABORT INTO `patient_medication_events`(`createTimeMillis`,`dbId`,`timestamp`,`nearestBgValue`,`medicationName`,`amount`,`date`,`id`,`pid`,`type`,`medicationType`,`medicationTypeName`,`synced`,`transmitterId`,`sessionId`,`startTime`,`addOrEditOrDelFlag`,`startTimeZone`,`dataTimeZone`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(d.z.a.f.f_2 stmt,
                    Object item) {
                // Positions 1 to 19 follow the column list above, with position 2 being the
                // argument inside nullif. createTimeMillis and the string fields are bound as NULL
                // when they hold null.
                PatientMedicationEvent value = (PatientMedicationEvent) item;
                if (value.getCreateTimeMillis() == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindLong(1, value.getCreateTimeMillis());
                }
                stmt.c.bindLong(2, value.dbId);
                stmt.c.bindLong(3, value.timestamp);
                stmt.c.bindDouble(4, value.nearestBgValue);
                if (value.medicationName == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.medicationName);
                }
                stmt.c.bindDouble(6, value.amount);
                if (value.date == null) {
                    stmt.c.bindNull(7);
                } else {
                    stmt.c.bindString(7, value.date);
                }
                if (value.id == null) {
                    stmt.c.bindNull(8);
                } else {
                    stmt.c.bindString(8, value.id);
                }
                if (value.pid == null) {
                    stmt.c.bindNull(9);
                } else {
                    stmt.c.bindString(9, value.pid);
                }
                if (value.type == null) {
                    stmt.c.bindNull(10);
                } else {
                    stmt.c.bindString(10, value.type);
                }
                if (value.medicationType == null) {
                    stmt.c.bindNull(11);
                } else {
                    stmt.c.bindString(11, value.medicationType);
                }
                if (value.medicationTypeName == null) {
                    stmt.c.bindNull(12);
                } else {
                    stmt.c.bindString(12, value.medicationTypeName);
                }
                final int _tmp;
                // synced is stored as 1 or 0, which the reader in getEventsAfter turns back into a
                // boolean with != 0.
                _tmp = value.synced ? 1 : 0;
                stmt.c.bindLong(13, _tmp);
                if (value.transmitterId == null) {
                    stmt.c.bindNull(14);
                } else {
                    stmt.c.bindString(14, value.transmitterId);
                }
                stmt.c.bindLong(15, value.sessionId);
                stmt.c.bindLong(16, value.startTime);
                stmt.c.bindLong(17, value.addOrEditOrDelFlag);
                stmt.c.bindDouble(18, value.startTimeZone);
                stmt.c.bindDouble(19, value.dataTimeZone);
            }
        };
        this.adapter_1 = new d.x.b_2(__db) {
            @Override
            public String b() {
                // Every column is overwritten, dbId included, and the row is chosen by the dbId
                // bound at position 20.
                return "UPDATE OR ABORT `patient_medication_events` SET `createTimeMillis` = ?,`dbId` = ?,`timestamp` = ?,`nearestBgValue` = ?,`medicationName` = ?,`amount` = ?,`date` = ?,`id` = ?,`pid` = ?,`type` = ?,`medicationType` = ?,`medicationTypeName` = ?,`synced` = ?,`transmitterId` = ?,`sessionId` = ?,`startTime` = ?,`addOrEditOrDelFlag` = ?,`startTimeZone` = ?,`dataTimeZone` = ? WHERE `dbId` = ?";
            }

            @Override
            public void d(d.z.a.f.f_2 stmt,
                    Object item) {
                PatientMedicationEvent value = (PatientMedicationEvent) item;
                if (value.getCreateTimeMillis() == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindLong(1, value.getCreateTimeMillis());
                }
                stmt.c.bindLong(2, value.dbId);
                stmt.c.bindLong(3, value.timestamp);
                stmt.c.bindDouble(4, value.nearestBgValue);
                if (value.medicationName == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.medicationName);
                }
                stmt.c.bindDouble(6, value.amount);
                if (value.date == null) {
                    stmt.c.bindNull(7);
                } else {
                    stmt.c.bindString(7, value.date);
                }
                if (value.id == null) {
                    stmt.c.bindNull(8);
                } else {
                    stmt.c.bindString(8, value.id);
                }
                if (value.pid == null) {
                    stmt.c.bindNull(9);
                } else {
                    stmt.c.bindString(9, value.pid);
                }
                if (value.type == null) {
                    stmt.c.bindNull(10);
                } else {
                    stmt.c.bindString(10, value.type);
                }
                if (value.medicationType == null) {
                    stmt.c.bindNull(11);
                } else {
                    stmt.c.bindString(11, value.medicationType);
                }
                if (value.medicationTypeName == null) {
                    stmt.c.bindNull(12);
                } else {
                    stmt.c.bindString(12, value.medicationTypeName);
                }
                final int _tmp;
                _tmp = value.synced ? 1 : 0;
                stmt.c.bindLong(13, _tmp);
                if (value.transmitterId == null) {
                    stmt.c.bindNull(14);
                } else {
                    stmt.c.bindString(14, value.transmitterId);
                }
                stmt.c.bindLong(15, value.sessionId);
                stmt.c.bindLong(16, value.startTime);
                stmt.c.bindLong(17, value.addOrEditOrDelFlag);
                stmt.c.bindDouble(18, value.startTimeZone);
                stmt.c.bindDouble(19, value.dataTimeZone);
                // Position 20 repeats dbId for the WHERE clause. For an event with dbId 7,
                // positions 2 and 20 are both 7, so the matched row keeps dbId 7.
                stmt.c.bindLong(20, value.dbId);
            }
        };
        this.markSyncedQuery = new d.x.n_2(__db) {
            @Override
            public String b() {
                // Only rows still at 0 change, so a second run finds nothing to update.
                return "UPDATE patient_medication_events SET synced=1 where synced=0";
            }
        };
        new AtomicBoolean(false);
        this.deleteQuery = new d.x.n_2(__db) {
            @Override
            public String b() {
                return "DELETE FROM patient_medication_events  WHERE dbId= ?";
            }
        };
        this.updateTransmitterQuery = new d.x.n_2(__db) {
            @Override
            public String b() {
                // Only rows with no transmitterId and a startTime of 0 are touched, so rows that
                // already carry a transmitter are never overwritten. If null is bound as
                // transmitterId, the rows still meet this condition afterwards.
                return "UPDATE patient_medication_events SET transmitterId=?, startTime = ? WHERE transmitterId is NULL AND startTime=0";
            }
        };
        // Both fields refer to one object and therefore share the same SQL.
        this.deleteByIdStatement = this.deleteQuery;
    }

    /**
     * Returns rows whose timestamp is strictly after afterTimestamp, sorted ascending, with
     * addOrEditOrDelFlag 2 left out. The third argument, though named sessionId, is compared with
     * the startTime column.
     */
    public g.a.g_2<List<PatientMedicationEvent>> getEventsAfter(long afterTimestamp, String upId,
            long sessionId) {
        // The 3 here is the argument count and matches the three positions bound below; a null
        // upId goes through o, and any other value through q.
        final d.x.i_2 _statement = d.x.i_2.e("SELECT * FROM patient_medication_events WHERE timestamp > ? AND transmitterId = ? AND startTime = ? AND addOrEditOrDelFlag <> 2 ORDER BY timestamp ASC", 3);
        int _argIndex = 1;
        _statement.n(_argIndex, afterTimestamp);
        _argIndex = 2;
        if (upId == null) {
            _statement.o(_argIndex);
        } else {
            _statement.q(_argIndex, upId);
        }
        _argIndex = 3;
        _statement.n(_argIndex, sessionId);
        // The statement is bound once, here, and the Callable re-reads it on each call. The array
        // names the one table the query reads.
        return d.x.l_2.a(database, false, new String[]{"patient_medication_events"}, new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
                try {
                    int _cursorIndexOfCreateTimeMillis = d.q.i0.a.l(_cursor, "createTimeMillis");
                    int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
                    int _cursorIndexOfTimestamp = d.q.i0.a.l(_cursor, "timestamp");
                    int _cursorIndexOfNearestBgValue = d.q.i0.a.l(_cursor, "nearestBgValue");
                    int _cursorIndexOfMedicationName = d.q.i0.a.l(_cursor, "medicationName");
                    int _cursorIndexOfAmount = d.q.i0.a.l(_cursor, "amount");
                    int _cursorIndexOfDate = d.q.i0.a.l(_cursor, "date");
                    int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
                    int _cursorIndexOfPid = d.q.i0.a.l(_cursor, "pid");
                    int _cursorIndexOfType = d.q.i0.a.l(_cursor, "type");
                    int _cursorIndexOfMedicationType = d.q.i0.a.l(_cursor, "medicationType");
                    int _cursorIndexOfMedicationTypeName = d.q.i0.a.l(_cursor, "medicationTypeName");
                    int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
                    int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
                    int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
                    int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
                    int _cursorIndexOfAddOrEditOrDelFlag = d.q.i0.a.l(_cursor, "addOrEditOrDelFlag");
                    int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
                    int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
                    final List<PatientMedicationEvent> _result = new ArrayList<PatientMedicationEvent>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PatientMedicationEvent _item;
                        _item = new PatientMedicationEvent();
                        final Long _tmpCreateTimeMillis;
                        // Tested with isNull so a stored NULL stays a null Long rather than being
                        // read with getLong.
                        if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                            _tmpCreateTimeMillis = null;
                        } else {
                            _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                        }
                        _item.setCreateTimeMillis(_tmpCreateTimeMillis);
                        _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.nearestBgValue = _cursor.getDouble(_cursorIndexOfNearestBgValue);
                        _item.medicationName = _cursor.getString(_cursorIndexOfMedicationName);
                        _item.amount = _cursor.getDouble(_cursorIndexOfAmount);
                        _item.date = _cursor.getString(_cursorIndexOfDate);
                        _item.id = _cursor.getString(_cursorIndexOfId);
                        _item.pid = _cursor.getString(_cursorIndexOfPid);
                        _item.type = _cursor.getString(_cursorIndexOfType);
                        _item.medicationType = _cursor.getString(_cursorIndexOfMedicationType);
                        _item.medicationTypeName = _cursor.getString(_cursorIndexOfMedicationTypeName);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced);
                        // Any non-zero stored value gives true, so the 1 written by the insert
                        // reads back as true.
                        _item.synced = _tmp != 0;
                        _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                        _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.addOrEditOrDelFlag = _cursor.getInt(_cursorIndexOfAddOrEditOrDelFlag);
                        _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                        _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Runs only when this Callable is finalized, so the statement stays bound for every
            // call until then.
            @Override
            public void finalize() {
                _statement.r();
            }
        });
    }

    /**
     * Marks as synced only rows that are still unsynced and whose id is in ids. For ids [a, null,
     * b], positions 1, 2 and 3 get a, NULL and b. By SQL rules a NULL entry in an IN list matches
     * no row.
     */
    public void markSyncedByIds(List<String> ids) {
        database.b();
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE patient_medication_events SET synced=1 WHERE synced =0 AND id IN (");
        final int _inputSize = ids.size();
        // The loop below binds positions 1 through ids.size(), so the text appended here with that
        // count must hold exactly that many arguments.
        d.x.q.c_2.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Obtained from database.d on every call, because the SQL text changes with the size of
        // the list.
        final d.z.a.f.f_2 _stmt = database.d(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.c.bindNull(_argIndex);
            } else {
                _stmt.c.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        database.c();
        try {
            _stmt.a();
            database.l();
        } finally {
            database.g();
        }
    }

    /**
     * Rewrites every column of the row whose dbId equals event.dbId, through adapter_1.
     */
    public void updateEvent(PatientMedicationEvent event) {
        database.b();
        database.c();
        try {
            adapter_1.e(event);
            database.l();
        } finally {
            database.g();
        }
    }

    public void updateTransmitterCodeAndTimeStartedAfterPairing(String transmitterId, long startTime) {
        database.b();
        // Fetched before c and passed back through c(_stmt) after g in finally, so the pairing
        // holds even when the update throws.
        final d.z.a.f.f_2 _stmt = updateTransmitterQuery.a();
        if (transmitterId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, transmitterId);
        }
        _stmt.bindLong(2, startTime);
        database.c();
        try {
            _stmt.a();
            database.l();
        } finally {
            database.g();
            updateTransmitterQuery.c(_stmt);
        }
    }

    public List<PatientMedicationEvent> getUnsyncedEvents() {
        // The query takes no arguments, so the count is 0; rows with synced=0 come back oldest
        // timestamp first.
        final d.x.i_2 _statement = d.x.i_2.e("SELECT * FROM patient_medication_events WHERE synced=0 ORDER BY timestamp ASC", 0);
        database.b();
        try {
            // call returns Object, so its result is cast to the list type. The finally block below
            // runs r on the statement whether call returns or throws.
            return (List<PatientMedicationEvent>) new MedicationEventQuery(this, _statement) {
                @Override
                public void finalize() {
                    // the query is released below, once
                }
            }.call();
        } finally {
            _statement.r();
        }
    }

    /**
     * Inserts through adapter; a dbId of 0 reaches the table as NULL because of the nullif in its
     * SQL.
     */
    public void addEvent(PatientMedicationEvent event) {
        database.b();
        database.c();
        try {
            adapter.e(event);
            database.l();
        } finally {
            database.g();
        }
    }

    /**
     * Not declared in MedicationEventDao; it only forwards to updateEvent.
     */
    public void update(PatientMedicationEvent event) {
        updateEvent(event);
    }

    /**
     * Changes every row from synced 0 to 1 in a single statement.
     */
    public void markAllSynced() {
        database.b();
        final d.z.a.f.f_2 _stmt = markSyncedQuery.a();
        database.c();
        try {
            _stmt.a();
            database.l();
        } finally {
            database.g();
            markSyncedQuery.c(_stmt);
        }
    }

    @Override
    public Cursor getMedications() {
        final d.x.i_2 _statement = d.x.i_2.e("SELECT * FROM patient_medication_events", 0);
        final Cursor _tmpResult = database.query(_statement);
        return _tmpResult;
    }
}
