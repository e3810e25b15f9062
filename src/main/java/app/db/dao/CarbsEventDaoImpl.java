/*
 * Stores carbs events on a RoomDatabase in the patient_carbs_events table. The constructor builds
 * the SQL holders once: an insert adapter and an update adapter that bind every column of a
 * PatientCarbsEvent. It also builds shared statements for marking all rows synced, deleting by
 * dbId, and stamping a transmitter and start time. Each write method calls b(), then runs its
 * statement between c() and l(), with g() in a finally block. Reads either return a list directly,
 * pass a row-mapping Callable to RxRoom.a, or hand back a raw Cursor.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;

import android.database.Cursor;

import d.x.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import d.q.i0.a;
import d.x.EntityDeletionOrUpdateAdapter;
import d.x.EntityInsertionAdapter;
import d.x.RoomSQLiteQuery;
import d.x.RxRoom;
import d.x.SharedSQLiteStatement;
import d.x.q.DBUtil;
import d.x.q.StringUtil;
import d.z.a.f.FrameworkSQLiteStatement;
import g.a.g_2;

public final class CarbsEventDaoImpl implements CarbsEventDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement markSyncedStatement;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement updateTransmitterStatement;
    /**
     * Refers to the same RoomDatabase as database; both are set from the constructor argument.
     */
    public final RoomDatabase __db;
    /**
     * Same object as deleteStatement, assigned at the end of the constructor.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

    public CarbsEventDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.__db = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter(roomDatabase) {
            
            @Override
            public String b() {
                // Placeholders follow the column list, 18 in all. dbId goes through nullif, so a
                // dbId of 0 is stored as NULL and a dbId of 5 as 5. OR ABORT makes a constraint
                // conflict abort the statement.
                return "INSERT OR ABORT INTO `patient_carbs_events`(`createTimeMillis`,`dbId`,`timestamp`,`nearestBgValue`,`carbs`,`date`,`id`,`mealType`,`mealTypeName`,`pid`,`type`,`synced`,`transmitterId`,`sessionId`,`startTime`,`addOrEditOrDelFlag`,`startTimeZone`,`dataTimeZone`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement statement, Object obj) {
                PatientCarbsEvent patientBg = (PatientCarbsEvent) obj;
                // createTimeMillis is a boxed Long, so null is bound as SQL NULL; the String
                // fields below get the same null check, while primitives are bound as they are.
                if (patientBg.getCreateTimeMillis() == null) {
                    statement.c.bindNull(1);
                } else {
                    statement.c.bindLong(1, patientBg.getCreateTimeMillis().longValue());
                }
                // Bound as a plain long here; the nullif in the SQL is what turns 0 into NULL.
                statement.c.bindLong(2, (long) patientBg.dbId);
                statement.c.bindLong(3, patientBg.timestamp);
                statement.c.bindDouble(4, patientBg.nearestBgValue);
                statement.c.bindDouble(5, patientBg.carbs);
                String date = patientBg.date;
                if (date == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, date);
                }
                String id = patientBg.id;
                if (id == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, id);
                }
                statement.c.bindLong(8, (long) patientBg.mealType);
                String mealTypeName = patientBg.mealTypeName;
                if (mealTypeName == null) {
                    statement.c.bindNull(9);
                } else {
                    statement.c.bindString(9, mealTypeName);
                }
                String pid = patientBg.pid;
                if (pid == null) {
                    statement.c.bindNull(10);
                } else {
                    statement.c.bindString(10, pid);
                }
                String type = patientBg.type;
                if (type == null) {
                    statement.c.bindNull(11);
                } else {
                    statement.c.bindString(11, type);
                }
                // The boolean is stored as 1 for true and 0 for false.
                statement.c.bindLong(12, patientBg.synced ? 1 : 0);
                String transmitterId = patientBg.transmitterId;
                if (transmitterId == null) {
                    statement.c.bindNull(13);
                } else {
                    statement.c.bindString(13, transmitterId);
                }
                statement.c.bindLong(14, (long) patientBg.sessionId);
                statement.c.bindLong(15, patientBg.startTime);
                statement.c.bindLong(16, (long) patientBg.addOrEditOrDelFlag);
                statement.c.bindDouble(17, patientBg.startTimeZone);
                statement.c.bindDouble(18, patientBg.dataTimeZone);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(roomDatabase) {
            
            @Override
            public String b() {
                // A 19th placeholder feeds the WHERE clause, so the row is found by dbId and the
                // SET writes the same dbId back.
                return "UPDATE OR ABORT `patient_carbs_events` SET `createTimeMillis` = ?,`dbId` = ?,`timestamp` = ?,`nearestBgValue` = ?,`carbs` = ?,`date` = ?,`id` = ?,`mealType` = ?,`mealTypeName` = ?,`pid` = ?,`type` = ?,`synced` = ?,`transmitterId` = ?,`sessionId` = ?,`startTime` = ?,`addOrEditOrDelFlag` = ?,`startTimeZone` = ?,`dataTimeZone` = ? WHERE `dbId` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement statement, Object obj) {
                PatientCarbsEvent patientBg = (PatientCarbsEvent) obj;
                if (patientBg.getCreateTimeMillis() == null) {
                    statement.c.bindNull(1);
                } else {
                    statement.c.bindLong(1, patientBg.getCreateTimeMillis().longValue());
                }
                statement.c.bindLong(2, (long) patientBg.dbId);
                statement.c.bindLong(3, patientBg.timestamp);
                statement.c.bindDouble(4, patientBg.nearestBgValue);
                statement.c.bindDouble(5, patientBg.carbs);
                String date = patientBg.date;
                if (date == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, date);
                }
                String id = patientBg.id;
                if (id == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, id);
                }
                statement.c.bindLong(8, (long) patientBg.mealType);
                String mealTypeName = patientBg.mealTypeName;
                if (mealTypeName == null) {
                    statement.c.bindNull(9);
                } else {
                    statement.c.bindString(9, mealTypeName);
                }
                String pid = patientBg.pid;
                if (pid == null) {
                    statement.c.bindNull(10);
                } else {
                    statement.c.bindString(10, pid);
                }
                String type = patientBg.type;
                if (type == null) {
                    statement.c.bindNull(11);
                } else {
                    statement.c.bindString(11, type);
                }
                statement.c.bindLong(12, patientBg.synced ? 1 : 0);
                String transmitterId = patientBg.transmitterId;
                if (transmitterId == null) {
                    statement.c.bindNull(13);
                } else {
                    statement.c.bindString(13, transmitterId);
                }
                statement.c.bindLong(14, (long) patientBg.sessionId);
                statement.c.bindLong(15, patientBg.startTime);
                statement.c.bindLong(16, (long) patientBg.addOrEditOrDelFlag);
                statement.c.bindDouble(17, patientBg.startTimeZone);
                statement.c.bindDouble(18, patientBg.dataTimeZone);
                // Index 19 repeats the dbId bound at index 2; an event with dbId 7 binds 7 at both
                // and updates only the row whose dbId is 7.
                statement.c.bindLong(19, (long) patientBg.dbId);
            }
        };
        this.markSyncedStatement = new SharedSQLiteStatement(roomDatabase) {
            
            @Override
            public String b() {
                // Has no placeholders and flips every row whose synced is 0, whatever its
                // transmitter or session.
                return "UPDATE patient_carbs_events SET synced=1 where synced=0";
            }
        };
        new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            
            @Override
            public String b() {
                // Removes rows whose dbId equals the single bound value.
                return "DELETE FROM patient_carbs_events  WHERE dbId= ?";
            }
        };
        this.updateTransmitterStatement = new SharedSQLiteStatement(roomDatabase) {
            
            @Override
            public String b() {
                // Only touches rows never stamped, with startTime 0 and a NULL transmitterId; rows
                // already stamped keep their values.
                return "UPDATE patient_carbs_events SET transmitterId=?, startTime = ? WHERE startTime=0 AND transmitterId is NULL";
            }
        };
        this.__preparedStmtOfDeleteEvent = this.deleteStatement;
    }

    /**
     * Builds the IN list with one placeholder per id, so three ids give "id IN (?,?,?)". A fresh
     * statement is compiled on every call because the placeholder count follows the list size.
     * Rows already synced are skipped by the synced = 0 test.
     */
    public void markSyncedByIds(List<String> list) {
        this.database.b();
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE patient_carbs_events SET synced=1 WHERE synced =0 AND id IN (");
        StringUtil.appendPlaceholders(builder, list.size());
        builder.append(")");
        FrameworkSQLiteStatement statement = this.database.compileStatement(builder.toString());
        int i = 1;
        // Placeholders are numbered from 1 in list order; a null id binds NULL, which matches no
        // row under SQL comparison rules.
        for (String next : list) {
            if (next == null) {
                statement.c.bindNull(i);
            } else {
                statement.c.bindString(i, next);
            }
            i++;
        }
        // All binding is done before c(). a() runs between c() and l(), and g() in finally runs
        // even when a() throws, in which case l() is skipped.
        this.database.c();
        try {
            statement.a();
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    /**
     * Selects events strictly later than timestamp for one transmitter and start time, oldest
     * first, leaving out rows whose addOrEditOrDelFlag is 2. A null transmitterId binds NULL, and
     * transmitterId = NULL is never true in SQL, so the result is then always empty.
     */
    public g_2<List<PatientCarbsEvent>> getEventsAfter(long timestamp, String transmitterId, long startTime) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM patient_carbs_events WHERE timestamp > ? AND transmitterId = ? AND startTime = ?  AND addOrEditOrDelFlag <> 2 ORDER BY timestamp ASC", 3);
        query.bindLong(1, timestamp);
        if (transmitterId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, transmitterId);
        }
        query.bindLong(3, startTime);
        return RxRoom.a(this.database, false, new String[]{"patient_carbs_events"}, new Callable() {
            
            @Override
            public void finalize() {
                // r() on the query runs only when this Callable is finalized by the garbage
                // collector, not after each call().
                query.r();
            }

            @Override
            public Object call() {
                int i;
                boolean z;
                // The cursor is closed in finally even if mapping a row throws.
                Cursor cursor = DBUtil.query(CarbsEventDaoImpl.this.database, query, false);
                try {
                    // Computed once per call() from the column names, before the row loop.
                    int columnIndex = a.l(cursor, "createTimeMillis");
                    int columnIndex2 = a.l(cursor, "dbId");
                    int columnIndex3 = a.l(cursor, "timestamp");
                    int columnIndex4 = a.l(cursor, "nearestBgValue");
                    int columnIndex5 = a.l(cursor, "carbs");
                    int columnIndex6 = a.l(cursor, "date");
                    int columnIndex7 = a.l(cursor, "id");
                    int columnIndex8 = a.l(cursor, "mealType");
                    int columnIndex9 = a.l(cursor, "mealTypeName");
                    int columnIndex10 = a.l(cursor, "pid");
                    int columnIndex11 = a.l(cursor, "type");
                    int columnIndex12 = a.l(cursor, "synced");
                    int columnIndex13 = a.l(cursor, "transmitterId");
                    int columnIndex14 = a.l(cursor, "sessionId");
                    int columnIndex15 = a.l(cursor, "startTime");
                    int columnIndex16 = a.l(cursor, "addOrEditOrDelFlag");
                    int columnIndex17 = a.l(cursor, "startTimeZone");
                    int columnIndex18 = a.l(cursor, "dataTimeZone");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        PatientCarbsEvent patientBg = new PatientCarbsEvent();
                        // Both branches set i to the dbId column and z to true; only the NULL
                        // check differs, so a NULL createTimeMillis stays null instead of becoming
                        // 0.
                        Long l = null;
                        if (cursor.isNull(columnIndex)) {
                            i = columnIndex2;
                            z = true;
                        } else {
                            i = columnIndex2;
                            z = true;
                            l = Long.valueOf(cursor.getLong(columnIndex));
                        }
                        patientBg.setCreateTimeMillis(l);
                        patientBg.dbId = cursor.getInt(i);
                        patientBg.timestamp = cursor.getLong(columnIndex3);
                        patientBg.nearestBgValue = cursor.getDouble(columnIndex4);
                        patientBg.carbs = cursor.getDouble(columnIndex5);
                        patientBg.date = cursor.getString(columnIndex6);
                        patientBg.id = cursor.getString(columnIndex7);
                        patientBg.mealType = cursor.getInt(columnIndex8);
                        patientBg.mealTypeName = cursor.getString(columnIndex9);
                        patientBg.pid = cursor.getString(columnIndex10);
                        patientBg.type = cursor.getString(columnIndex11);
                        // synced is stored as an integer: 0 gives false, any other value true, and
                        // z is reset to true on each row before this test.
                        if (cursor.getInt(columnIndex12) == 0) {
                            z = false;
                        }
                        patientBg.synced = z;
                        patientBg.transmitterId = cursor.getString(columnIndex13);
                        patientBg.sessionId = cursor.getInt(columnIndex14);
                        patientBg.startTime = cursor.getLong(columnIndex15);
                        patientBg.addOrEditOrDelFlag = cursor.getInt(columnIndex16);
                        patientBg.startTimeZone = cursor.getDouble(columnIndex17);
                        patientBg.dataTimeZone = cursor.getDouble(columnIndex18);
                        arrayList.add(patientBg);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Writes every column of the event to the row whose dbId matches, since the update adapter
     * binds dbId for the WHERE clause as well.
     */
    public void updateEvent(PatientCarbsEvent patientBg) {
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.handle(patientBg);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    public void assignTransmitterCodeAndTimeStarted(String transmitterId, long startTime) {
        database.b();
        // Uses the shared statement built in the constructor, binding the transmitter at 1 and
        // startTime at 2; a null transmitterId is bound as NULL.
        final d.z.a.f.f_2 _stmt = updateTransmitterStatement.a();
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
            // Runs in finally after g(), so the shared statement is passed to c() even when a()
            // throws.
            updateTransmitterStatement.c(_stmt);
        }
    }

    public g_2<List<PatientCarbsEvent>> observeAfter(Long timestamp, String transmitterId, long startTime) {
        // Unboxes timestamp for getEventsAfter, so a null timestamp throws NullPointerException
        // here.
        return getEventsAfter(timestamp, transmitterId, startTime);
    }

    public g_2<List<PatientCarbsEvent>> observeAllUnsyncedEvents(String transmitterId, long startTime) {
        // Selects unsynced events for one transmitter and start time in ascending timestamp order;
        // as in getEventsAfter, a null transmitterId matches no row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM patient_carbs_events WHERE synced = 0 AND transmitterId = ? AND startTime = ? ORDER BY timestamp ASC", 2);
        if (transmitterId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, transmitterId);
        }
        query.bindLong(2, startTime);
        return RxRoom.a(this.database, false, new String[]{"patient_carbs_events"}, new CarbsEventLoaderA(this, query));
    }

    public List<PatientCarbsEvent> getUnsyncedEvents() {
        // Reads unsynced events across all transmitters, oldest first, by calling the loader
        // directly on the calling thread.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM patient_carbs_events WHERE synced=0 ORDER BY timestamp ASC", 0);
        this.database.b();
        try {
            return (List<PatientCarbsEvent>) new CarbsEventLoaderA(this, query) {
                @Override
                public void finalize() {
                    // the query is released below, once
                }
            }.call();
        } finally {
            // Runs whether call() returns or throws.
            query.r();
        }
    }

    /**
     * Inserts through the OR ABORT statement, so a constraint conflict aborts the insert, and a
     * dbId of 0 is stored as NULL by the SQL.
     */
    public void addEvent(PatientCarbsEvent patientBg) {
        this.database.b();
        this.database.c();
        try {
            this.insertAdapter.insert(patientBg);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    /**
     * Marks every unsynced row synced regardless of transmitter; the shared statement is passed to
     * c() in finally after g().
     */
    public void markAllSynced() {
        this.database.b();
        FrameworkSQLiteStatement statement = this.markSyncedStatement.a();
        this.database.c();
        try {
            statement.a();
            this.database.l();
        } finally {
            this.database.g();
            this.markSyncedStatement.c(statement);
        }
    }

    @Override
    public Cursor getCarbs() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM patient_carbs_events", 0);
        final Cursor cursor = this.database.query(query);
        return cursor;
    }
}
