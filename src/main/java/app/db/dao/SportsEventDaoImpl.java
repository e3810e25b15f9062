/*
 * Persists PatientSportsEvent rows in patient_sports_events. Nullable strings and createTimeMillis
 * become SQL NULL, and the boolean synced becomes 1 or 0. The constructor prepares insert and
 * update adapters keyed on dbId, plus shared statements that mark all rows synced, delete by dbId,
 * and stamp a transmitterId and startTime onto rows lacking both. Writes run between database.c
 * and database.l, with database.g in finally. One-shot reads close their cursor and call r on the
 * query. getEventsSince instead hands a Callable to RxRoom.a and keeps its bound query until that
 * Callable's finalize.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;

import android.database.Cursor;

import d.x.EntityDeletionOrUpdateAdapter;
import d.x.EntityInsertionAdapter;
import d.x.RoomDatabase;
import d.x.RoomSQLiteQuery;
import d.x.RxRoom;
import d.x.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import d.z.a.f.FrameworkSQLiteStatement;

import d.q.i0.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SportsEventDaoImpl implements SportsEventDao {
    /**
     * This is the same database that SportsEventQuery reaches through its dao field.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement markSyncedStatement;
    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement updateTransmitterStatement;
    public final SharedSQLiteStatement deleteByIdStatement;

    public SportsEventDaoImpl(RoomDatabase __db) {
        super();
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String b() {
                // Eighteen columns map to eighteen parameters in this order. nullif turns a dbId
                // of 0 into NULL so that no explicit key is written, and OR ABORT stops the
                // statement on a constraint conflict.
                return "INSERT OR ABORT INTO `patient_sports_events`(`createTimeMillis`,`dbId`,`timestamp`,`nearestBgValue`,`steps`,`date`,`id`,`pid`,`type`,`sportType`,`sportTypeName`,`synced`,`transmitterId`,`sessionId`,`startTime`,`addOrEditOrDelFlag`,`startTimeZone`,`dataTimeZone`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(FrameworkSQLiteStatement statement, Object item) {
                PatientSportsEvent value = (PatientSportsEvent) item;
                // createTimeMillis is a Long, and null is bound as SQL NULL. Unboxing a null into
                // the long below would throw, which is why this check comes first.
                if (value.getCreateTimeMillis() == null) {
                    statement.c.bindNull(1);
                } else {
                    long _tmp = value.getCreateTimeMillis();
                    statement.c.bindLong(1, _tmp);
                }
                // dbId goes through nullif in the SQL, so a 0 here reaches the table as NULL.
                statement.c.bindLong(2, value.dbId);
                statement.c.bindLong(3, value.timestamp);
                statement.c.bindDouble(4, value.nearestBgValue);
                statement.c.bindLong(5, value.steps);
                // Each nullable String is bound as NULL when it is null. bindString is never given
                // a null value.
                if (value.date == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, value.date);
                }
                if (value.id == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, value.id);
                }
                if (value.pid == null) {
                    statement.c.bindNull(8);
                } else {
                    statement.c.bindString(8, value.pid);
                }
                if (value.type == null) {
                    statement.c.bindNull(9);
                } else {
                    statement.c.bindString(9, value.type);
                }
                if (value.sportType == null) {
                    statement.c.bindNull(10);
                } else {
                    statement.c.bindString(10, value.sportType);
                }
                if (value.sportTypeName == null) {
                    statement.c.bindNull(11);
                } else {
                    statement.c.bindString(11, value.sportTypeName);
                }
                final int _tmp_1;
                // The boolean is stored as 1 for true and 0 for false, which is what the synced=0
                // filters elsewhere rely on.
                _tmp_1 = value.synced ? 1 : 0;
                statement.c.bindLong(12, _tmp_1);
                if (value.transmitterId == null) {
                    statement.c.bindNull(13);
                } else {
                    statement.c.bindString(13, value.transmitterId);
                }
                statement.c.bindLong(14, value.sessionId);
                statement.c.bindLong(15, value.startTime);
                statement.c.bindLong(16, value.addOrEditOrDelFlag);
                // Both time-zone values are doubles bound as REAL, so fractional offsets such as
                // 5.5 keep their fraction.
                statement.c.bindDouble(17, value.startTimeZone);
                statement.c.bindDouble(18, value.dataTimeZone);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String b() {
                // All eighteen columns are rewritten, and the nineteenth parameter selects the row
                // by dbId.
                return "UPDATE OR ABORT `patient_sports_events` SET `createTimeMillis` = ?,`dbId` = ?,`timestamp` = ?,`nearestBgValue` = ?,`steps` = ?,`date` = ?,`id` = ?,`pid` = ?,`type` = ?,`sportType` = ?,`sportTypeName` = ?,`synced` = ?,`transmitterId` = ?,`sessionId` = ?,`startTime` = ?,`addOrEditOrDelFlag` = ?,`startTimeZone` = ?,`dataTimeZone` = ? WHERE `dbId` = ?";
            }

            @Override
            public void d(FrameworkSQLiteStatement statement, Object item) {
                PatientSportsEvent value = (PatientSportsEvent) item;
                if (value.getCreateTimeMillis() == null) {
                    statement.c.bindNull(1);
                } else {
                    long _tmp = value.getCreateTimeMillis();
                    statement.c.bindLong(1, _tmp);
                }
                statement.c.bindLong(2, value.dbId);
                statement.c.bindLong(3, value.timestamp);
                statement.c.bindDouble(4, value.nearestBgValue);
                statement.c.bindLong(5, value.steps);
                if (value.date == null) {
                    statement.c.bindNull(6);
                } else {
                    statement.c.bindString(6, value.date);
                }
                if (value.id == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, value.id);
                }
                if (value.pid == null) {
                    statement.c.bindNull(8);
                } else {
                    statement.c.bindString(8, value.pid);
                }
                if (value.type == null) {
                    statement.c.bindNull(9);
                } else {
                    statement.c.bindString(9, value.type);
                }
                if (value.sportType == null) {
                    statement.c.bindNull(10);
                } else {
                    statement.c.bindString(10, value.sportType);
                }
                if (value.sportTypeName == null) {
                    statement.c.bindNull(11);
                } else {
                    statement.c.bindString(11, value.sportTypeName);
                }
                final int _tmp_1;
                _tmp_1 = value.synced ? 1 : 0;
                statement.c.bindLong(12, _tmp_1);
                if (value.transmitterId == null) {
                    statement.c.bindNull(13);
                } else {
                    statement.c.bindString(13, value.transmitterId);
                }
                statement.c.bindLong(14, value.sessionId);
                statement.c.bindLong(15, value.startTime);
                statement.c.bindLong(16, value.addOrEditOrDelFlag);
                statement.c.bindDouble(17, value.startTimeZone);
                statement.c.bindDouble(18, value.dataTimeZone);
                // The WHERE slot repeats dbId. A model with dbId 12 updates only row 12, and if no
                // row has 12, nothing changes.
                statement.c.bindLong(19, value.dbId);
            }
        };
        this.markSyncedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String b() {
                // Only rows with synced=0 become 1, and rows already at 1 are left as they are.
                final String _query = "UPDATE patient_sports_events SET synced=1 where synced=0";
                return _query;
            }
        };
        new AtomicBoolean(false);
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String b() {
                // The single parameter is the dbId of the row to remove.
                final String _query = "DELETE FROM patient_sports_events  WHERE dbId= ?";
                return _query;
            }
        };
        this.updateTransmitterStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String b() {
                // Only rows with a NULL transmitterId and a startTime of 0 match. Example: a row
                // (NULL, 0) becomes (tx, 1000) for arguments tx and 1000, while a row that already
                // has a transmitter is left alone.
                final String _query = "UPDATE patient_sports_events SET transmitterId=?, startTime = ? WHERE transmitterId is NULL AND startTime=0";
                return _query;
            }
        };
        // Both fields point to one SharedSQLiteStatement object, not two separate ones.
        this.deleteByIdStatement = this.deleteStatement;
    }

    @Override
    public void update(PatientSportsEvent bgReading) {
        // c, then the update helper's e, then l, with g in finally regardless of whether e throws.
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.e(bgReading);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    @Override
    public g.a.g_2<List<PatientSportsEvent>> getEventsSince(final long timeStamp, String transmitterId, long startTime) {
        // Rows strictly newer than timeStamp with the given transmitter and startTime are
        // returned, oldest first. Rows whose addOrEditOrDelFlag is 2 are left out.
        final String _sql = "SELECT * FROM patient_sports_events WHERE timestamp > ? AND transmitterId = ? AND startTime = ? AND addOrEditOrDelFlag <> 2 ORDER BY timestamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timeStamp);

        // A null transmitterId binds NULL. Because transmitterId = NULL is never true in SQL, the
        // query then returns an empty list.
        if (transmitterId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, transmitterId);
        }

        _argIndex = 3;
        _statement.bindLong(_argIndex, startTime);

        // The bound _statement is captured once and reused by every call of this Callable, so all
        // three parameters stay fixed for the life of the returned g.a.g_2. The table-name array
        // is passed along with it.
        return RxRoom.a(this.database, false, new String[]{"patient_sports_events"}, new Callable<List<PatientSportsEvent>>() {
            @Override
            public List<PatientSportsEvent> call() throws Exception {
                // Each call opens a fresh cursor on the same query and closes it in finally, but
                // leaves r for finalize.
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    final int _cursorIndexOfCreateTimeMillis = a.l(_cursor, "createTimeMillis");
                    final int _cursorIndexOfDbId = a.l(_cursor, "dbId");
                    final int _cursorIndexOfTimestamp = a.l(_cursor, "timestamp");
                    final int _cursorIndexOfNearestBgValue = a.l(_cursor, "nearestBgValue");
                    final int _cursorIndexOfSteps = a.l(_cursor, "steps");
                    final int _cursorIndexOfDate = a.l(_cursor, "date");
                    final int _cursorIndexOfId = a.l(_cursor, "id");
                    final int _cursorIndexOfPid = a.l(_cursor, "pid");
                    final int _cursorIndexOfType = a.l(_cursor, "type");
                    final int _cursorIndexOfSportType = a.l(_cursor, "sportType");
                    final int _cursorIndexOfSportTypeName = a.l(_cursor, "sportTypeName");
                    final int _cursorIndexOfSynced = a.l(_cursor, "synced");
                    final int _cursorIndexOfTransmitterId = a.l(_cursor, "transmitterId");
                    final int _cursorIndexOfSessionId = a.l(_cursor, "sessionId");
                    final int _cursorIndexOfStartTime = a.l(_cursor, "startTime");
                    final int _cursorIndexOfAddOrEditOrDelFlag = a.l(_cursor, "addOrEditOrDelFlag");
                    final int _cursorIndexOfStartTimeZone = a.l(_cursor, "startTimeZone");
                    final int _cursorIndexOfDataTimeZone = a.l(_cursor, "dataTimeZone");
                    final List<PatientSportsEvent> _result = new ArrayList<PatientSportsEvent>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PatientSportsEvent _item;
                        _item = new PatientSportsEvent();
                        final Long _tmp;
                        // The isNull check maps a NULL createTimeMillis back to null instead of
                        // reading it as a number, so null survives a write and read round trip.
                        if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                        }
                        _item.setCreateTimeMillis(_tmp);
                        _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.nearestBgValue = _cursor.getDouble(_cursorIndexOfNearestBgValue);
                        _item.steps = _cursor.getInt(_cursorIndexOfSteps);
                        _item.date = _cursor.getString(_cursorIndexOfDate);
                        _item.id = _cursor.getString(_cursorIndexOfId);
                        _item.pid = _cursor.getString(_cursorIndexOfPid);
                        _item.type = _cursor.getString(_cursorIndexOfType);
                        _item.sportType = _cursor.getString(_cursorIndexOfSportType);
                        _item.sportTypeName = _cursor.getString(_cursorIndexOfSportTypeName);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
                        // Any non-zero stored value reads as true. For example, a stored 2 gives
                        // synced == true.
                        _item.synced = _tmp_1 != 0;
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

            // r on the shared query runs only here, when this Callable is finalized, and not after
            // each call.
            @Override
            public void finalize() {
                _statement.r();
            }
        });
    }

    @Override
    public List<PatientSportsEvent> getUnsynced() {
        // Rows come back oldest first by timestamp. An empty result gives an empty list.
        final String _sql = "SELECT * FROM patient_sports_events WHERE synced=0 ORDER BY timestamp ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);

        this.database.b();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfCreateTimeMillis = a.l(_cursor, "createTimeMillis");
            final int _cursorIndexOfDbId = a.l(_cursor, "dbId");
            final int _cursorIndexOfTimestamp = a.l(_cursor, "timestamp");
            final int _cursorIndexOfNearestBgValue = a.l(_cursor, "nearestBgValue");
            final int _cursorIndexOfSteps = a.l(_cursor, "steps");
            final int _cursorIndexOfDate = a.l(_cursor, "date");
            final int _cursorIndexOfId = a.l(_cursor, "id");
            final int _cursorIndexOfPid = a.l(_cursor, "pid");
            final int _cursorIndexOfType = a.l(_cursor, "type");
            final int _cursorIndexOfSportType = a.l(_cursor, "sportType");
            final int _cursorIndexOfSportTypeName = a.l(_cursor, "sportTypeName");
            final int _cursorIndexOfSynced = a.l(_cursor, "synced");
            final int _cursorIndexOfTransmitterId = a.l(_cursor, "transmitterId");
            final int _cursorIndexOfSessionId = a.l(_cursor, "sessionId");
            final int _cursorIndexOfStartTime = a.l(_cursor, "startTime");
            final int _cursorIndexOfAddOrEditOrDelFlag = a.l(_cursor, "addOrEditOrDelFlag");
            final int _cursorIndexOfStartTimeZone = a.l(_cursor, "startTimeZone");
            final int _cursorIndexOfDataTimeZone = a.l(_cursor, "dataTimeZone");
            final List<PatientSportsEvent> _result = new ArrayList<PatientSportsEvent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PatientSportsEvent _item;
                _item = new PatientSportsEvent();
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                }
                _item.setCreateTimeMillis(_tmp);
                _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.nearestBgValue = _cursor.getDouble(_cursorIndexOfNearestBgValue);
                _item.steps = _cursor.getInt(_cursorIndexOfSteps);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.pid = _cursor.getString(_cursorIndexOfPid);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.sportType = _cursor.getString(_cursorIndexOfSportType);
                _item.sportTypeName = _cursor.getString(_cursorIndexOfSportTypeName);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
                _item.synced = _tmp_1 != 0;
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
            _statement.r();
        }
    }

    /**
     * The IN list gets one placeholder per id. For ids ["a", null, "c"] the SQL ends with id IN
     * (?,?,?). The null binds NULL and so matches no row, and an empty list produces IN (), which
     * SQLite accepts and which matches nothing.
     */
    @Override
    public void markAsSynced(List<String> ids) {
        this.database.b();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE patient_sports_events SET synced=1 WHERE synced =0 AND id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled outside the transaction because its text depends on the list
        // size. Its placeholders are then filled in list order, starting at 1.
        final FrameworkSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.c.bindNull(_argIndex);
            } else {
                _stmt.c.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Only execution of the compiled statement runs between c and l, and g follows in finally.
        this.database.c();
        try {
            _stmt.a();
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    /**
     * A null transmitterId binds NULL, so the matched rows keep transmitterId NULL and still
     * satisfy the WHERE clause on later calls.
     */
    public void updateTransmitterCodeAndTimeStartedAfterPairing(String transmitterId, long startTime) {
        database.b();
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
            // The statement goes back to updateTransmitterStatement.c after g, even if execution
            // throws.
            updateTransmitterStatement.c(_stmt);
        }
    }

    public List<PatientSportsEvent> getUnsyncedEvents() {
        // Same result as getUnsynced: unsynced rows sorted by timestamp, ascending.
        return getUnsynced();
    }

    public g.a.g_2<List<PatientSportsEvent>> observeMaisFlexDataAfter(Long timeStamp, String transmitterId, long startTime) {
        // The Long timeStamp is unboxed to long for getEventsSince, so passing null throws
        // NullPointerException here.
        return getEventsSince(timeStamp, transmitterId, startTime);
    }

    public void insert(PatientSportsEvent event) {
        this.database.b();
        this.database.c();
        try {
            // Unlike the other DAO's insert, this returns nothing, so the new row's key is not
            // reported to the caller.
            this.insertAdapter.e(event);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    public void markAllAsSynced() {
        this.database.b();
        // Same order as the other writes: a() before c, with g and then c(_stmt) in finally.
        final d.z.a.f.f_2 _stmt = this.markSyncedStatement.a();
        this.database.c();
        try {
            _stmt.a();
            this.database.l();
        } finally {
            this.database.g();
            this.markSyncedStatement.c(_stmt);
        }
    }

    @Override
    public Cursor getSports() {
        final String _sql = "SELECT * FROM patient_sports_events";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);
        // Every row is returned with no filter or order. The caller owns the cursor and must close
        // it.
        final Cursor _tmpResult = this.database.query(_statement);
        return _tmpResult;
    }
}
