/*
 * Reads and writes software exception rows in software_exception_table, using isSync as the sent
 * flag. updateAll rewrites rows matched by exceptionId, getUnsynced maps rows at isSync 0 into
 * fresh models, and markAsSynced flips the rows whose ids it receives from 0 to 1 through an IN
 * list built for that call. Each write sits between database.c() and a database.g() in finally,
 * with database.l() reached only when the write did not throw. getSoftwareExceptions hands back an
 * open cursor over every row, which the caller must close.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.SoftwareExceptionModel;

import android.database.Cursor;

import d.x.EntityDeletionOrUpdateAdapter;
import d.x.EntityInsertionAdapter;
import d.x.RoomDatabase;
import d.x.RoomSQLiteQuery;
import d.x.q.DBUtil;
import d.x.q.StringUtil;
import d.z.a.f.FrameworkSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("unchecked")
public final class SoftwareExceptionDaoImpl implements SoftwareExceptionDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter __insertAdapterOfSoftwareExceptionModel;

  /**
   * Used by updateAll; matches each row on exceptionId.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfSoftwareExceptionModel;

  public SoftwareExceptionDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfSoftwareExceptionModel = new EntityInsertionAdapter(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `software_exception_table`(`exceptionId`,`errorMsg`,`recordTime`,`recordTimestamp`,`startTime`,`startTimestamp`,`transmitterId`,`sensorId`,`isSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(FrameworkSQLiteStatement stmt, Object o) {
        SoftwareExceptionModel value = (SoftwareExceptionModel) o;
        stmt.c.bindLong(1, value.getExceptionId());
        if (value.getErrorMsg() == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.getErrorMsg());
        }
        if (value.getRecordTime() == null) {
          stmt.c.bindNull(3);
        } else {
          stmt.c.bindString(3, value.getRecordTime());
        }
        if (value.getRecordTimestamp() == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindLong(4, value.getRecordTimestamp());
        }
        if (value.getStartTime() == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, value.getStartTime());
        }
        if (value.getStartTimestamp() == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindLong(6, value.getStartTimestamp());
        }
        if (value.getTransmitterId() == null) {
          stmt.c.bindNull(7);
        } else {
          stmt.c.bindString(7, value.getTransmitterId());
        }
        if (value.getSensorId() == null) {
          stmt.c.bindNull(8);
        } else {
          stmt.c.bindString(8, value.getSensorId());
        }
        stmt.c.bindLong(9, value.getIsSync());
      }
    };
    this.__updateAdapterOfSoftwareExceptionModel = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String b() {
        // exceptionId is bound at 1 for SET and at 10 for WHERE from the same getter, so each
        // matched row keeps its key; OR ABORT fails the statement on a constraint conflict.
        return "UPDATE OR ABORT `software_exception_table` SET `exceptionId` = ?,`errorMsg` = ?,`recordTime` = ?,`recordTimestamp` = ?,`startTime` = ?,`startTimestamp` = ?,`transmitterId` = ?,`sensorId` = ?,`isSync` = ? WHERE `exceptionId` = ?";
      }

      @Override
      public void d(FrameworkSQLiteStatement stmt, Object o) {
        // recordTimestamp and startTimestamp are object values, so a null getter result is bound
        // as NULL instead of being unboxed; getExceptionId and getIsSync are bound with no null
        // check.
        SoftwareExceptionModel value = (SoftwareExceptionModel) o;
        stmt.c.bindLong(1, value.getExceptionId());
        if (value.getErrorMsg() == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.getErrorMsg());
        }
        if (value.getRecordTime() == null) {
          stmt.c.bindNull(3);
        } else {
          stmt.c.bindString(3, value.getRecordTime());
        }
        if (value.getRecordTimestamp() == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindLong(4, value.getRecordTimestamp());
        }
        if (value.getStartTime() == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, value.getStartTime());
        }
        if (value.getStartTimestamp() == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindLong(6, value.getStartTimestamp());
        }
        if (value.getTransmitterId() == null) {
          stmt.c.bindNull(7);
        } else {
          stmt.c.bindString(7, value.getTransmitterId());
        }
        if (value.getSensorId() == null) {
          stmt.c.bindNull(8);
        } else {
          stmt.c.bindString(8, value.getSensorId());
        }
        stmt.c.bindLong(9, value.getIsSync());
        stmt.c.bindLong(10, value.getExceptionId());
      }
    };
    new AtomicBoolean(false);
  }

  /**
   * All models go through one c()/g() bracket; a model whose exceptionId matches no row updates
   * nothing and is not inserted.
   */
  public void updateAll(final List<SoftwareExceptionModel> list) {
    database.b();
    database.c();
    try {
      __updateAdapterOfSoftwareExceptionModel.f(list);
      database.l();
    } finally {
      database.g();
    }
  }

  /**
   * Not declared in SoftwareExceptionDao, so callers need this class's type; returns an empty
   * list, not null, when every row is already at isSync 1.
   */
  public List<SoftwareExceptionModel> getUnsynced() {
    final String _sql = "SELECT * FROM software_exception_table WHERE isSync = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);
    database.b();
    final Cursor _cursor = DBUtil.b(database, _statement, false);
    try {
      // Each column position is resolved once and reused for every row.
      final int _cursorIndexOfExceptionId = d.q.i0.a.l(_cursor, "exceptionId");
      final int _cursorIndexOfErrorMsg = d.q.i0.a.l(_cursor, "errorMsg");
      final int _cursorIndexOfRecordTime = d.q.i0.a.l(_cursor, "recordTime");
      final int _cursorIndexOfRecordTimestamp = d.q.i0.a.l(_cursor, "recordTimestamp");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfStartTimestamp = d.q.i0.a.l(_cursor, "startTimestamp");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
      final int _cursorIndexOfIsSync = d.q.i0.a.l(_cursor, "isSync");
      final List<SoftwareExceptionModel> _result = new ArrayList<SoftwareExceptionModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SoftwareExceptionModel _item;
        _item = new SoftwareExceptionModel();
        final int _tmpExceptionId;
        _tmpExceptionId = _cursor.getInt(_cursorIndexOfExceptionId);
        _item.setExceptionId(_tmpExceptionId);
        final String _tmpErrorMsg;
        _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
        _item.setErrorMsg(_tmpErrorMsg);
        final String _tmpRecordTime;
        _tmpRecordTime = _cursor.getString(_cursorIndexOfRecordTime);
        _item.setRecordTime(_tmpRecordTime);
        // The two timestamp columns are checked with isNull first so that a stored NULL comes back
        // as a null Long rather than as a number; the text columns come straight from getString.
        final Long _tmpRecordTimestamp;
        if (_cursor.isNull(_cursorIndexOfRecordTimestamp)) {
          _tmpRecordTimestamp = null;
        } else {
          _tmpRecordTimestamp = _cursor.getLong(_cursorIndexOfRecordTimestamp);
        }
        _item.setRecordTimestamp(_tmpRecordTimestamp);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final Long _tmpStartTimestamp;
        if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
          _tmpStartTimestamp = null;
        } else {
          _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfStartTimestamp);
        }
        _item.setStartTimestamp(_tmpStartTimestamp);
        final String _tmpTransmitterId;
        _tmpTransmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _item.setTransmitterId(_tmpTransmitterId);
        final String _tmpSensorId;
        _tmpSensorId = _cursor.getString(_cursorIndexOfSensorId);
        _item.setSensorId(_tmpSensorId);
        final int _tmpIsSync;
        _tmpIsSync = _cursor.getInt(_cursorIndexOfIsSync);
        _item.setIsSync(_tmpIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  /**
   * Example: ids "3" and "8" give two placeholders, with "3" bound at 1 and "8" at 2, and only
   * those rows still at isSync 0 change; ids are bound as text, and a null id is bound as NULL,
   * which no IN comparison matches.
   */
  public void markAsSynced(final List<String> uuidString) {
    database.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("UPDATE software_exception_table SET isSync=1 WHERE isSync =0 AND exceptionId IN (");
    final int _inputSize = uuidString.size();
    // one "?" placeholder per id in the IN clause
    StringUtil.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled and every argument bound before c() runs, so an exception here
    // skips both c() and g().
    final FrameworkSQLiteStatement _stmt = database.d(_sql);
    int _argIndex = 1;
    for (String _item : uuidString) {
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

  @Override
  public Cursor getSoftwareExceptions() {
    // The cursor is returned open and holds rows at either isSync value; the caller must close it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e("SELECT * FROM software_exception_table", 0);
    final Cursor _tmpResult = database.query(_statement);
    return _tmpResult;
  }
}
