/*
 * Reads and writes the patient_insulin_events table through fixed SQL strings. insert, update,
 * del, markSynced and markAllSynced each run one statement inside a transaction that commits only
 * if the statement returns without throwing. Reads either run once and return a list, hand a bound
 * query to a reactive source that may run it again, or return a raw cursor for the caller to
 * close. Lists are mapped by InsulinEventListQuery or an inline copy of it, and the insert and
 * update adapters bind the eighteen columns that this mapping reads back.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;

import android.database.Cursor;

import d.x.EntityDeletionOrUpdateAdapter;
import d.x.EntityInsertionAdapter;
import d.x.RoomDatabase;
import d.x.RoomSQLiteQuery;
import d.x.RxRoom;
import d.x.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import d.z.a.f.FrameworkSQLiteStatement;
import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InsulinEventDaoImpl implements ReadingRowSource {
    /**
     * Shared by every statement and query here, and read directly by InsulinEventListQuery.
     */
    public final RoomDatabase database;

    /**
     * Binds the eighteen columns of a PatientInsulinEvent into the INSERT built in the
     * constructor; used by insert.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * Binds the same eighteen columns plus dbId for the WHERE clause; used by update.
     */
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Reused by markAllSynced.
     */
    public final SharedSQLiteStatement markSyncedStatement;

    /**
     * Reused by del; its one parameter is the dbId.
     */
    public final SharedSQLiteStatement deleteStatement;

    /**
     * Reused by updateTransmitterCodeAndTimeStartedAfterPairing.
     */
    public final SharedSQLiteStatement transmitterUpdateStatement;

    public InsulinEventDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<PatientInsulinEvent>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes a dbId of 0 as NULL rather than 0. OR ABORT makes a
                // constraint conflict throw, and insert's transaction then ends without commit.
                return "INSERT OR ABORT INTO `patient_insulin_events`(`createTimeMillis`,`dbId`,`timestamp`,`nearestBgValue`,`date`,`id`,`insulinType`,`insulinTypeName`,`pid`,`type`,`value`,`synced`,`transmitterId`,`sessionId`,`startTime`,`addOrEditOrDelFlag`,`startTimeZone`,`dataTimeZone`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt,
                    PatientInsulinEvent value) {
                // createTimeMillis is a nullable Long, so it is checked for null before unboxing;
                // the primitive fields that follow are bound as they are.
                if (value.getCreateTimeMillis() == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindLong(1,value.getCreateTimeMillis());
                }
                // Parameter numbers are 1-based and must follow the column list in createQuery;
                // moving one column means renumbering every later bind.
                stmt.mDelegate.bindLong(2, value.dbId);
                stmt.mDelegate.bindLong(3, value.timestamp);
                stmt.mDelegate.bindDouble(4, value.nearestBgValue);
                if (value.date == null) {
                    stmt.mDelegate.bindNull(5);
                } else {
                    stmt.mDelegate.bindString(5, value.date);
                }
                if (value.id == null) {
                    stmt.mDelegate.bindNull(6);
                } else {
                    stmt.mDelegate.bindString(6, value.id);
                }
                if (value.insulinType == null) {
                    stmt.mDelegate.bindNull(7);
                } else {
                    stmt.mDelegate.bindString(7, value.insulinType);
                }
                if (value.insulinTypeName == null) {
                    stmt.mDelegate.bindNull(8);
                } else {
                    stmt.mDelegate.bindString(8, value.insulinTypeName);
                }
                if (value.pid == null) {
                    stmt.mDelegate.bindNull(9);
                } else {
                    stmt.mDelegate.bindString(9, value.pid);
                }
                if (value.type == null) {
                    stmt.mDelegate.bindNull(10);
                } else {
                    stmt.mDelegate.bindString(10, value.type);
                }

                stmt.mDelegate.bindDouble(11, value.value);

                // Booleans are stored as 1 or 0, which the read side turns back with != 0.
                final int tmp = value.synced ? 1 : 0;
                stmt.mDelegate.bindLong(12, tmp);
                if (value.transmitterId == null) {
                    stmt.mDelegate.bindNull(13);
                } else {
                    stmt.mDelegate.bindString(13, value.transmitterId);
                }
                stmt.mDelegate.bindLong(14, value.sessionId);
                stmt.mDelegate.bindLong(15, value.startTime);
                stmt.mDelegate.bindLong(16, value.addOrEditOrDelFlag);
                stmt.mDelegate.bindDouble(17, value.startTimeZone);
                stmt.mDelegate.bindDouble(18, value.dataTimeZone);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PatientInsulinEvent>(roomDatabase) {
            @Override
            public String createQuery() {
                // Every column is rewritten, dbId included, and the row is chosen by the 19th
                // parameter; a dbId with no row updates nothing and does not throw.
                return "UPDATE OR ABORT `patient_insulin_events` SET `createTimeMillis` = ?,`dbId` = ?,`timestamp` = ?,`nearestBgValue` = ?,`date` = ?,`id` = ?,`insulinType` = ?,`insulinTypeName` = ?,`pid` = ?,`type` = ?,`value` = ?,`synced` = ?,`transmitterId` = ?,`sessionId` = ?,`startTime` = ?,`addOrEditOrDelFlag` = ?,`startTimeZone` = ?,`dataTimeZone` = ? WHERE `dbId` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt,
                     PatientInsulinEvent value) {
                if (value.getCreateTimeMillis() == null) {
                    stmt.mDelegate.bindNull(1);
                } else {
                    stmt.mDelegate.bindLong(1,value.getCreateTimeMillis());
                }
                stmt.mDelegate.bindLong(2, value.dbId);
                stmt.mDelegate.bindLong(3, value.timestamp);
                stmt.mDelegate.bindDouble(4, value.nearestBgValue);
                if (value.date == null) {
                    stmt.mDelegate.bindNull(5);
                } else {
                    stmt.mDelegate.bindString(5, value.date);
                }
                if (value.id == null) {
                    stmt.mDelegate.bindNull(6);
                } else {
                    stmt.mDelegate.bindString(6, value.id);
                }
                if (value.insulinType == null) {
                    stmt.mDelegate.bindNull(7);
                } else {
                    stmt.mDelegate.bindString(7, value.insulinType);
                }
                if (value.insulinTypeName == null) {
                    stmt.mDelegate.bindNull(8);
                } else {
                    stmt.mDelegate.bindString(8, value.insulinTypeName);
                }
                if (value.pid == null) {
                    stmt.mDelegate.bindNull(9);
                } else {
                    stmt.mDelegate.bindString(9, value.pid);
                }
                if (value.type == null) {
                    stmt.mDelegate.bindNull(10);
                } else {
                    stmt.mDelegate.bindString(10, value.type);
                }
                stmt.mDelegate.bindDouble(11, value.value);
                final int tmp = value.synced ? 1 : 0;
                stmt.mDelegate.bindLong(12, tmp);
                if (value.transmitterId == null) {
                    stmt.mDelegate.bindNull(13);
                } else {
                    stmt.mDelegate.bindString(13, value.transmitterId);
                }
                stmt.mDelegate.bindLong(14, value.sessionId);
                stmt.mDelegate.bindLong(15, value.startTime);
                stmt.mDelegate.bindLong(16, value.addOrEditOrDelFlag);
                stmt.mDelegate.bindDouble(17, value.startTimeZone);
                stmt.mDelegate.bindDouble(18, value.dataTimeZone);
                // Same value as parameter 2, so the row keeps its dbId and is found by it.
                stmt.mDelegate.bindLong(19, value.dbId);
            }
        };
        this.markSyncedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Flips every unsynced row, whatever its id or transmitter.
                return "UPDATE patient_insulin_events SET synced=1 where synced=0";
            }
        };

        // Created and discarded; has no effect.
        new AtomicBoolean(false);

        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // A dbId that has no row changes nothing and raises no error.
                String query = "DELETE FROM patient_insulin_events  WHERE dbId= ?";
                return query;
            }
        };

        this.transmitterUpdateStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Only rows with a NULL transmitterId and startTime 0 are touched, so rows that
                // already carry values are never overwritten. A second call finds nothing left to
                // change unless the first one wrote NULL and 0 itself.
                String query = "UPDATE patient_insulin_events SET transmitterId=?, startTime = ? WHERE transmitterId is NULL AND startTime=0";
                return query;
            }
        };
    }

    @Override
    public void markSynced(List<String> list) {
        database.assertNotSuspendingTransaction();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("UPDATE patient_insulin_events SET synced=1 WHERE synced =0 AND id IN (");
        final int list_size = list.size();
        // One placeholder per list entry: three ids give id IN (?,?,?), bound below as parameters
        // 1 to 3. Because the SQL text depends on the list size, the statement is compiled per
        // call instead of being shared.
        StringUtil.appendPlaceholders(stringBuilder, list_size);
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        final FrameworkSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item: list) {
            // A null entry binds NULL, which id IN (...) never matches, so it changes no row.
            if (_item == null) {
                _stmt.mDelegate.bindNull(_argIndex);
            } else {
                _stmt.mDelegate.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Binding is done before the transaction opens. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the update back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Flowable<List<PatientInsulinEvent>> getEventsAfter(long timestamp, String transmitterId, long startTime) {
        final String _sql = "SELECT * FROM patient_insulin_events WHERE timestamp > ? AND transmitterId = ? AND startTime = ? AND addOrEditOrDelFlag <> 2 ORDER BY timestamp ASC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 3);
        // Arguments are bound once, before the Flowable exists, so every re-run of the callable
        // uses the same values. Example: a timestamp of 1000 returns rows stamped 1001 and later,
        // never 1000 itself.
        int _argIndex = 1;
        query.bindLong(_argIndex, timestamp);
        _argIndex ++;
        // A null transmitterId binds NULL, and transmitterId = NULL is never true in SQL, so every
        // list is then empty.
        if (transmitterId == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, transmitterId);
        }
        _argIndex ++;
        query.bindLong(_argIndex, startTime);

        // The table name is the one the Flowable watches for changes. The callable maps rows the
        // same way InsulinEventListQuery does.
        return RxRoom.createFlowable(database, false, new String[]{"patient_insulin_events"}, new Callable<List<PatientInsulinEvent>>() {
            public List<PatientInsulinEvent> call() {
                Cursor _cursor = DBUtil.query(database, query, false);
                try {
                    final int _cursorIndexOfCreateTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeMillis");
                    final int _cursorIndexOfDbId = CursorUtil.getColumnIndexOrThrow(_cursor, "dbId");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfNearestBgValue = CursorUtil.getColumnIndexOrThrow(_cursor, "nearestBgValue");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfInsulinType = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinType");
                    final int _cursorIndexOfInsulinTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "insulinTypeName");
                    final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
                    final int _cursorIndexOfTransmitterId = CursorUtil.getColumnIndexOrThrow(_cursor, "transmitterId");
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfAddOrEditOrDelFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "addOrEditOrDelFlag");
                    final int _cursorIndexOfStartTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeZone");
                    final int _cursorIndexOfDataTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "dataTimeZone");
                    final List<PatientInsulinEvent> _result = new ArrayList<PatientInsulinEvent>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PatientInsulinEvent _item;
                        _item = new PatientInsulinEvent();
                        final Long _tmpCreateTimeMillis;
                        // Only createTimeMillis is tested with isNull, so it alone can come back
                        // as null; the other numeric columns read 0 for NULL.
                        if (_cursor.isNull(_cursorIndexOfCreateTimeMillis)) {
                            _tmpCreateTimeMillis = null;
                        } else {
                            _tmpCreateTimeMillis = _cursor.getLong(_cursorIndexOfCreateTimeMillis);
                        }
                        _item.setCreateTimeMillis(_tmpCreateTimeMillis);
                        _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        _item.nearestBgValue = _cursor.getDouble(_cursorIndexOfNearestBgValue);
                        _item.date = _cursor.getString(_cursorIndexOfDate);
                        _item.id = _cursor.getString(_cursorIndexOfId);
                        _item.insulinType = _cursor.getString(_cursorIndexOfInsulinType);
                        _item.insulinTypeName = _cursor.getString(_cursorIndexOfInsulinTypeName);
                        _item.pid = _cursor.getString(_cursorIndexOfPid);
                        _item.type = _cursor.getString(_cursorIndexOfType);
                        _item.value = _cursor.getDouble(_cursorIndexOfValue);
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfSynced);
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

            // Release happens when this callable is collected, not after each call, so the query
            // stays valid for every re-query.
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void update(PatientInsulinEvent data) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Stamps a transmitterId and startTime onto rows that have neither. Parameter 1 is the
     * transmitter and 2 the start time, matching the order in the SET clause.
     */
    public void updateTransmitterCodeAndTimeStartedAfterPairing(String transmitterId, long startTime) {
        database.b();
        final d.z.a.f.f_2 _stmt = transmitterUpdateStatement.a();
        // With a null transmitterId the matched rows get startTime set but keep a NULL
        // transmitterId.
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
            transmitterUpdateStatement.c(_stmt);
        }
    }

    /**
     * Same SQL, filters and bindings as getEventsAfter, but mapping is done by
     * InsulinEventListQuery, which releases the query when it is collected.
     */
    public g.a.g_2<List<PatientInsulinEvent>> getInsulinEventsAfter(Long timestamp, String transmitterId, long startTime) {
        final String _sql = "SELECT * FROM patient_insulin_events WHERE timestamp > ? AND transmitterId = ? AND startTime = ? AND addOrEditOrDelFlag <> 2 ORDER BY timestamp ASC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // timestamp is a boxed Long and is unboxed here, so a null timestamp throws
        // NullPointerException before any query runs.
        query.bindLong(_argIndex, timestamp);
        _argIndex ++;
        if (transmitterId == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, transmitterId);
        }
        _argIndex ++;
        query.bindLong(_argIndex, startTime);

        return RxRoom.a(database, false, new String[]{"patient_insulin_events"}, new InsulinEventListQuery(this, query));
    }

    /**
     * Watches the unsynced rows of one transmitterId and startTime, oldest first. Unlike
     * getEventsAfter it has no lower time bound and does not skip flag 2.
     */
    public g.a.g_2<List<PatientInsulinEvent>> observeAllUnsyncedEvents(String transmitterId, long startTime) {
        final String _sql = "SELECT * FROM patient_insulin_events WHERE synced = 0 AND transmitterId = ? AND startTime = ? ORDER BY timestamp ASC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // As in getEventsAfter, a null transmitterId matches no row.
        if (transmitterId == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, transmitterId);
        }
        _argIndex ++;
        query.bindLong(_argIndex, startTime);

        return RxRoom.a(database, false, new String[]{"patient_insulin_events"}, new InsulinEventListQuery(this, query));
    }

    /**
     * Runs once on the calling thread and returns every unsynced row for all transmitters, oldest
     * first.
     */
    public List<PatientInsulinEvent> getUnsyncedEvents() {
        final String _sql = "SELECT * FROM patient_insulin_events WHERE synced=0 ORDER BY timestamp ASC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        database.assertNotSuspendingTransaction();
        try {
            // Without the empty finalize override, InsulinEventListQuery.finalize would release
            // the query a second time when this object is collected.
            return new InsulinEventListQuery(this, query) {
                @Override
                public void finalize() {
                    // the query is released below, once
                }
            }.call();
        } finally {
            query.release();
        }
    }

    /**
     * Adds one row in its own transaction; a constraint conflict throws from insert and the row is
     * not kept.
     */
    public void insert(PatientInsulinEvent data) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(data);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the row with this dbId. The shared statement is handed back only after the
     * transaction has ended, on success and failure alike.
     */
    public void del(int dbId) {
        database.assertNotSuspendingTransaction();
        final FrameworkSQLiteStatement _stmt = deleteStatement.acquire();
        _stmt.mDelegate.bindLong(1, dbId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStatement.release(_stmt);
        }
    }

    /**
     * Unlike markSynced, this marks every row with synced=0, whatever its id or transmitter.
     */
    public void markAllSynced() {
        database.assertNotSuspendingTransaction();
        final FrameworkSQLiteStatement _stmt = markSyncedStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markSyncedStatement.release(_stmt);
        }
    }

    @Override
    public Cursor getInsulins() {
        final String _sql = "SELECT * FROM patient_insulin_events";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _tmpResult = database.query(_statement);
        return _tmpResult;
    }
}
