/*
 * Writes and reads PatientNoCalibrationBg rows in the no_calibration_bg_events table through a
 * RoomDatabase. The constructor builds an insert adapter and an update adapter, whose d methods
 * bind the entity's fields to numbered SQL parameters in the column order of their SQL text, plus
 * two statements with fixed SQL. Each write method calls b, then c, does its work and calls l
 * inside a try block, with g in a finally block, so l is reached only when the work does not
 * throw. getUnsyncedBgs opens a cursor, maps each row to an entity, and closes the cursor before
 * returning.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;

import android.database.Cursor;

import d.x.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NoCalibrationBgDaoImpl implements NoCalibrationBgDao {
    /**
     * Every method in this class issues its calls through this field.
     */
    public final RoomDatabase database;
    /**
     * Its f method runs the INSERT text of b after d binds an entity; insertBg returns the long
     * that f gives back.
     */
    public final d.x.c_2 insertionAdapter;
    /**
     * Its e method is what updateBg calls with the entity; d binds the SET values and then the
     * WHERE dbId.
     */
    public final d.x.b_2 updateAdapter;
    public final d.x.n_2 deleteByDbIdStatement;
    /**
     * Holds the UPDATE that fills transmitterId and startTime; assignTransmitterCodeAfterPairing
     * obtains a statement from it with a and passes it back with c.
     */
    public final d.x.n_2 fillTransmitterStatement;
    /**
     * Refers to the same object as database.
     */
    public final RoomDatabase __db;
    /**
     * Assigned at the end of the constructor to the same object as deleteByDbIdStatement, so both
     * fields share one instance.
     */
    public final d.x.n_2 deleteByIdStatement;

    public NoCalibrationBgDaoImpl(RoomDatabase database) {
        this.database = database;
        this.__db = database;
        insertionAdapter = new d.x.c_2(database) {
            // Binds the entity's columns in the order of the INSERT statement
            @Override
            public void d(d.z.a.f.f_2 statement, Object value) {
                // Parameter numbers follow the column list of the INSERT text in b; moving a
                // column in one without the other would put values into the wrong columns.
                PatientNoCalibrationBg bg = (PatientNoCalibrationBg) value;
                // createTimeMillis is a nullable Long, so null is bound as SQL NULL; unboxing a
                // null Long would throw a NullPointerException.
                if (bg.getCreateTimeMillis() == null) {
                    statement.c.bindNull(1);
                } else {
                    long longValue = bg.getCreateTimeMillis();
                    statement.c.bindLong(1, longValue);
                }
                long dbId = bg.dbId;
                // Bound as given, but the INSERT wraps this parameter in nullif(?, 0), so a dbId
                // of 0 reaches the table as NULL while 5 is stored as 5.
                statement.c.bindLong(2, dbId);
                long timestamp = bg.timestamp;
                statement.c.bindLong(3, timestamp);
                double nearestBgValue = bg.nearestBgValue;
                statement.c.bindDouble(4, nearestBgValue);
                String noCalibrationBgName = bg.noCalibrationBgName;
                // Each nullable String column follows the same rule: null binds SQL NULL, any
                // other value binds the text.
                if (noCalibrationBgName == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, noCalibrationBgName);
                }
                double amount = bg.amount;
                statement.c.bindDouble(6, amount);
                String date = bg.date;
                if (date == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, date);
                }
                String id = bg.id;
                if (id == null) {
                    statement.c.bindNull(8);
                } else {
                    statement.c.bindString(8, id);
                }
                String pid = bg.pid;
                if (pid == null) {
                    statement.c.bindNull(9);
                } else {
                    statement.c.bindString(9, pid);
                }
                String type = bg.type;
                if (type == null) {
                    statement.c.bindNull(10);
                } else {
                    statement.c.bindString(10, type);
                }
                String noCalibrationBgType = bg.noCalibrationBgType;
                if (noCalibrationBgType == null) {
                    statement.c.bindNull(11);
                } else {
                    statement.c.bindString(11, noCalibrationBgType);
                }
                String noCalibrationBgTypeName = bg.noCalibrationBgTypeName;
                if (noCalibrationBgTypeName == null) {
                    statement.c.bindNull(12);
                } else {
                    statement.c.bindString(12, noCalibrationBgTypeName);
                }
                // Stored as 1 for true and 0 for false; reads treat any non-zero value as true.
                long syncedFlag = (long) (bg.synced ? 1 : 0);
                statement.c.bindLong(13, syncedFlag);
                String transmitterId = bg.transmitterId;
                if (transmitterId == null) {
                    statement.c.bindNull(14);
                } else {
                    statement.c.bindString(14, transmitterId);
                }
                long sessionId = bg.sessionId;
                statement.c.bindLong(15, sessionId);
                long startTime = bg.startTime;
                statement.c.bindLong(16, startTime);
                long addOrEditOrDelFlag = bg.addOrEditOrDelFlag;
                statement.c.bindLong(17, addOrEditOrDelFlag);
                double startTimeZone = bg.startTimeZone;
                statement.c.bindDouble(18, startTimeZone);
                double dataTimeZone = bg.dataTimeZone;
                statement.c.bindDouble(19, dataTimeZone);
            }

            @Override
            public String b() {
                // OR ABORT makes a constraint conflict fail this statement and undo its own
                // changes, so an existing conflicting row is never replaced by an insert.
                return "INSERT OR ABORT INTO `no_calibration_bg_events`(`createTimeMillis`,`dbId`,`timestamp`,`nearestBgValue`,`noCalibrationBgName`,`amount`,`date`,`id`,`pid`,`type`,`noCalibrationBgType`,`noCalibrationBgTypeName`,`synced`,`transmitterId`,`sessionId`,`startTime`,`addOrEditOrDelFlag`,`startTimeZone`,`dataTimeZone`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Binds the same 19 columns at positions 1 to 19 as the insert, so the column lists of the
        // two SQL texts must stay in step with their bind code.
        updateAdapter = new d.x.b_2(database) {
            // Binds the entity's columns, then the dbId of the WHERE clause
            @Override
            public void d(d.z.a.f.f_2 statement, Object value) {
                PatientNoCalibrationBg bg = (PatientNoCalibrationBg) value;
                if (bg.getCreateTimeMillis() == null) {
                    statement.c.bindNull(1);
                } else {
                    long longValue = bg.getCreateTimeMillis();
                    statement.c.bindLong(1, longValue);
                }
                long dbId = bg.dbId;
                statement.c.bindLong(2, dbId);
                long timestamp = bg.timestamp;
                statement.c.bindLong(3, timestamp);
                double nearestBgValue = bg.nearestBgValue;
                statement.c.bindDouble(4, nearestBgValue);
                String noCalibrationBgName = bg.noCalibrationBgName;
                if (noCalibrationBgName == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, noCalibrationBgName);
                }
                double amount = bg.amount;
                statement.c.bindDouble(6, amount);
                String date = bg.date;
                if (date == null) {
                    statement.c.bindNull(7);
                } else {
                    statement.c.bindString(7, date);
                }
                String id = bg.id;
                if (id == null) {
                    statement.c.bindNull(8);
                } else {
                    statement.c.bindString(8, id);
                }
                String pid = bg.pid;
                if (pid == null) {
                    statement.c.bindNull(9);
                } else {
                    statement.c.bindString(9, pid);
                }
                String type = bg.type;
                if (type == null) {
                    statement.c.bindNull(10);
                } else {
                    statement.c.bindString(10, type);
                }
                String noCalibrationBgType = bg.noCalibrationBgType;
                if (noCalibrationBgType == null) {
                    statement.c.bindNull(11);
                } else {
                    statement.c.bindString(11, noCalibrationBgType);
                }
                String noCalibrationBgTypeName = bg.noCalibrationBgTypeName;
                if (noCalibrationBgTypeName == null) {
                    statement.c.bindNull(12);
                } else {
                    statement.c.bindString(12, noCalibrationBgTypeName);
                }
                long syncedFlag = (long) (bg.synced ? 1 : 0);
                statement.c.bindLong(13, syncedFlag);
                String transmitterId = bg.transmitterId;
                if (transmitterId == null) {
                    statement.c.bindNull(14);
                } else {
                    statement.c.bindString(14, transmitterId);
                }
                long sessionId = bg.sessionId;
                statement.c.bindLong(15, sessionId);
                long startTime = bg.startTime;
                statement.c.bindLong(16, startTime);
                long addOrEditOrDelFlag = bg.addOrEditOrDelFlag;
                statement.c.bindLong(17, addOrEditOrDelFlag);
                double startTimeZone = bg.startTimeZone;
                statement.c.bindDouble(18, startTimeZone);
                double dataTimeZone = bg.dataTimeZone;
                statement.c.bindDouble(19, dataTimeZone);
                // Parameter 20 selects the row by the same dbId that parameter 2 writes, so a row
                // keeps its dbId: for bg.dbId 7 the row with dbId 7 is updated and 7 is written
                // back. If no row has that dbId, the UPDATE changes nothing.
                long whereDbId = bg.dbId;
                statement.c.bindLong(20, whereDbId);
            }

            @Override
            public String b() {
                return "UPDATE OR ABORT `no_calibration_bg_events` SET `createTimeMillis` = ?,`dbId` = ?,`timestamp` = ?,`nearestBgValue` = ?,`noCalibrationBgName` = ?,`amount` = ?,`date` = ?,`id` = ?,`pid` = ?,`type` = ?,`noCalibrationBgType` = ?,`noCalibrationBgTypeName` = ?,`synced` = ?,`transmitterId` = ?,`sessionId` = ?,`startTime` = ?,`addOrEditOrDelFlag` = ?,`startTimeZone` = ?,`dataTimeZone` = ? WHERE `dbId` = ?";
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        deleteByDbIdStatement = new d.x.n_2(database) {
            @Override
            public String b() {
                return "DELETE FROM no_calibration_bg_events  WHERE dbId= ?";
            }
        };
        // Only rows that have neither a transmitter nor a startTime are touched; a row with
        // transmitterId NULL but startTime 1200 keeps both of its values.
        fillTransmitterStatement = new d.x.n_2(database) {
            @Override
            public String b() {
                return "UPDATE no_calibration_bg_events SET transmitterId=?, startTime = ? WHERE transmitterId is NULL AND startTime=0";
            }
        };
        deleteByIdStatement = deleteByDbIdStatement;
    }

    /**
     * Returns the rows whose synced column is 0, oldest timestamp first; a row stored with synced
     * 1 is left out, and no matching rows give an empty list.
     */
    public List<PatientNoCalibrationBg> getUnsyncedBgs() {
        // The SQL has no ? placeholders, so nothing is bound before the cursor is opened.
        d.x.i_2 query = d.x.i_2.e("SELECT * FROM no_calibration_bg_events WHERE synced=0 ORDER BY timestamp ASC", 0);
        database.b();
        Cursor _cursor = d.x.q.b_2.b(database, query, false);
        ArrayList<PatientNoCalibrationBg> _result;
        try {
            int _cursorIndexOfCreateTimeMillis = d.q.i0.a.l(_cursor, "createTimeMillis");
            int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
            int _cursorIndexOfTimestamp = d.q.i0.a.l(_cursor, "timestamp");
            int _cursorIndexOfNearestBgValue = d.q.i0.a.l(_cursor, "nearestBgValue");
            int _cursorIndexOfNoCalibrationBgName = d.q.i0.a.l(_cursor, "noCalibrationBgName");
            int _cursorIndexOfAmount = d.q.i0.a.l(_cursor, "amount");
            int _cursorIndexOfDate = d.q.i0.a.l(_cursor, "date");
            int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
            int _cursorIndexOfPid = d.q.i0.a.l(_cursor, "pid");
            int _cursorIndexOfType = d.q.i0.a.l(_cursor, "type");
            int _cursorIndexOfNoCalibrationBgType = d.q.i0.a.l(_cursor, "noCalibrationBgType");
            int _cursorIndexOfNoCalibrationBgTypeName = d.q.i0.a.l(_cursor, "noCalibrationBgTypeName");
            int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
            int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
            int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
            int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
            int _cursorIndexOfAddOrEditOrDelFlag = d.q.i0.a.l(_cursor, "addOrEditOrDelFlag");
            int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
            int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
            // Sized to the row count so the list does not have to grow while rows are added.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                PatientNoCalibrationBg _item = new PatientNoCalibrationBg();
                // isNull is checked first so a NULL column becomes a null Long rather than a
                // number.
                _item.setCreateTimeMillis(_cursor.isNull(_cursorIndexOfCreateTimeMillis) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreateTimeMillis)));
                // dbId and sessionId are bound as longs when written but read back here with
                // getInt.
                _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.nearestBgValue = _cursor.getDouble(_cursorIndexOfNearestBgValue);
                _item.noCalibrationBgName = _cursor.getString(_cursorIndexOfNoCalibrationBgName);
                _item.amount = _cursor.getDouble(_cursorIndexOfAmount);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.pid = _cursor.getString(_cursorIndexOfPid);
                _item.type = _cursor.getString(_cursorIndexOfType);
                _item.noCalibrationBgType = _cursor.getString(_cursorIndexOfNoCalibrationBgType);
                _item.noCalibrationBgTypeName = _cursor.getString(_cursorIndexOfNoCalibrationBgTypeName);
                // Any non-zero value reads as true, which matches the 1 that the adapters write
                // for true.
                _item.synced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
                _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
                _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
                _item.addOrEditOrDelFlag = _cursor.getInt(_cursorIndexOfAddOrEditOrDelFlag);
                _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
                _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
                _result.add(_item);
            }
        } finally {
            // Both steps run even if a read throws: the cursor is closed first and then r is
            // called on this method's local query.
            _cursor.close();
            query.r();
        }
        return _result;
    }

    /**
     * Calls b, then c, runs the update through the adapter, and calls l only if e returns without
     * throwing; g runs on both paths.
     */
    public void updateBg(PatientNoCalibrationBg bg) {
        database.b();
        database.c();
        try {
            updateAdapter.e(bg);
            database.l();
        } finally {
            database.g();
        }
    }

    /**
     * Both parameters are bound before c is called; the statement obtained from a is passed back
     * through c in the finally block, after g, whether or not the execution throws.
     */
    public void assignTransmitterCodeAfterPairing(String transmitterId, long startTime) {
        database.b();
        final d.z.a.f.f_2 _stmt = fillTransmitterStatement.a();
        // A null transmitterId binds SQL NULL, so the matched rows get only the new startTime and
        // still have no transmitter afterwards.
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
            fillTransmitterStatement.c(_stmt);
        }
    }

    /**
     * Same effect as updateBg: the row is chosen by bg.dbId.
     */
    public void update(PatientNoCalibrationBg bg) {
        updateBg(bg);
    }

    /**
     * Returns the long from the adapter's f after l has run; if f throws, l is skipped, g still
     * runs in the finally block, and the exception reaches the caller.
     */
    public long insertBg(PatientNoCalibrationBg bg) {
        database.b();
        database.c();
        try {
            long _result = insertionAdapter.f(bg);
            database.l();
            return _result;
        } finally {
            database.g();
        }
    }
}
