/*
 * Persists power-low log rows of device_power_low_table through single inserts, batch updates
 * matched on dbId, a read of rows whose synced flag is 0, a raw cursor over the whole table and a
 * bulk flip of the flag to 1. The constructor builds three reusable statement holders from one
 * RoomDatabase. Each write method brackets its work between database.c() and a database.g() placed
 * in finally, and database.l() is reached only when the write did not throw. The binding code in
 * both adapters must keep the same placeholder order as their SQL column lists.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.DevicePowerLowModel;

import android.database.Cursor;

import d.x.EntityDeletionOrUpdateAdapter;
import d.x.EntityInsertionAdapter;
import d.x.RoomDatabase;
import d.x.RoomSQLiteQuery;
import d.x.SharedSQLiteStatement;
import d.x.q.DBUtil;
import d.z.a.f.FrameworkSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DevicePowerLowDaoImpl implements DevicePowerLowDao {
  /**
   * Shared by all three statement holders and every method here.
   */
  public final RoomDatabase database;

  /**
   * Used only by insert(model).
   */
  public final EntityInsertionAdapter __insertAdapterOfDevicePowerLowModel;

  /**
   * Used only by updateAll, which matches rows on dbId.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfDevicePowerLowModel;

  /**
   * Holds the statement that markSynced runs against every row still at 0.
   */
  public final SharedSQLiteStatement __preparedStmtOfMarkAllSynced;

  public DevicePowerLowDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.__insertAdapterOfDevicePowerLowModel = new EntityInsertionAdapter(__db) {
      @Override
      public String b() {
        // nullif(?, 0) stores a dbId of 0 as NULL instead of the value 0, and OR ABORT makes a
        // constraint conflict fail the statement rather than overwrite a row.
        return "INSERT OR ABORT INTO `device_power_low_table`(`dbId`,`transmitterId`,`startTime`,`startTimeString`,`readTime`,`country`,`power`,`usedDay`,`usedHour`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(FrameworkSQLiteStatement stmt, Object o) {
        // Placeholders are 1-based and follow the column list, e.g. transmitterId is 2 and synced
        // is 10; String fields get bindNull when null, while startTime, usedDay, usedHour and
        // synced are bound with no null check.
        DevicePowerLowModel value = (DevicePowerLowModel) o;
        stmt.c.bindLong(1, value.dbId);
        if (value.transmitterId == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.transmitterId);
        }
        stmt.c.bindLong(3, value.startTime);
        if (value.startTimeString == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, value.startTimeString);
        }
        if (value.readTime == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, value.readTime);
        }
        if (value.country == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindString(6, value.country);
        }
        if (value.power == null) {
          stmt.c.bindNull(7);
        } else {
          stmt.c.bindString(7, value.power);
        }
        stmt.c.bindLong(8, value.usedDay);
        stmt.c.bindLong(9, value.usedHour);
        stmt.c.bindLong(10, value.synced);
      }
    };
    this.__updateAdapterOfDevicePowerLowModel = new EntityDeletionOrUpdateAdapter(__db) {
      @Override
      public String b() {
        // The same dbId is bound at 1 in SET and at 11 in WHERE, so a matched row keeps its key; a
        // model whose dbId matches no row changes nothing.
        return "UPDATE OR ABORT `device_power_low_table` SET `dbId` = ?,`transmitterId` = ?,`startTime` = ?,`startTimeString` = ?,`readTime` = ?,`country` = ?,`power` = ?,`usedDay` = ?,`usedHour` = ?,`synced` = ? WHERE `dbId` = ?";
      }

      @Override
      public void d(FrameworkSQLiteStatement stmt, Object o) {
        // Same order as the insert binding, plus dbId again at 11 for the WHERE clause.
        DevicePowerLowModel value = (DevicePowerLowModel) o;
        stmt.c.bindLong(1, value.dbId);
        if (value.transmitterId == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.transmitterId);
        }
        stmt.c.bindLong(3, value.startTime);
        if (value.startTimeString == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, value.startTimeString);
        }
        if (value.readTime == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, value.readTime);
        }
        if (value.country == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindString(6, value.country);
        }
        if (value.power == null) {
          stmt.c.bindNull(7);
        } else {
          stmt.c.bindString(7, value.power);
        }
        stmt.c.bindLong(8, value.usedDay);
        stmt.c.bindLong(9, value.usedHour);
        stmt.c.bindLong(10, value.synced);
        stmt.c.bindLong(11, value.dbId);
      }
    };
    this.__preparedStmtOfMarkAllSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String b() {
        // The filter takes every row at 0 rather than a chosen set, so rows added after a
        // getUnsynced read are marked as well.
        final String _query = "UPDATE device_power_low_table SET synced=1 where synced=0";
        return _query;
      }
    };
  }

  /**
   * Models with no stored row are not inserted, since UPDATE only touches rows that already match.
   */
  public void updateAll(final List<DevicePowerLowModel> list) {
    database.b();
    database.c();
    try {
      __updateAdapterOfDevicePowerLowModel.f(list);
      database.l();
    } finally {
      database.g();
    }
  }

  /**
   * Not declared in DevicePowerLowDao, so callers need this class's type; returns an empty list,
   * not null, when no row is at synced 0.
   */
  public List<DevicePowerLowModel> getUnsynced() {
    final String _sql = "SELECT * FROM device_power_low_table WHERE synced=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);
    database.b();
    final Cursor _cursor = DBUtil.b(database, _statement, false);
    try {
      // Each column position is resolved once, before the loop, and reused for every row.
      final int _cursorIndexOfDbId = d.q.i0.a.l(_cursor, "dbId");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfStartTimeString = d.q.i0.a.l(_cursor, "startTimeString");
      final int _cursorIndexOfReadTime = d.q.i0.a.l(_cursor, "readTime");
      final int _cursorIndexOfCountry = d.q.i0.a.l(_cursor, "country");
      final int _cursorIndexOfPower = d.q.i0.a.l(_cursor, "power");
      final int _cursorIndexOfUsedDay = d.q.i0.a.l(_cursor, "usedDay");
      final int _cursorIndexOfUsedHour = d.q.i0.a.l(_cursor, "usedHour");
      final int _cursorIndexOfSynced = d.q.i0.a.l(_cursor, "synced");
      final List<DevicePowerLowModel> _result = new ArrayList<DevicePowerLowModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DevicePowerLowModel _item;
        _item = new DevicePowerLowModel();
        final int _tmpDbId;
        _tmpDbId = _cursor.getInt(_cursorIndexOfDbId);
        _item.dbId = _tmpDbId;
        final String _tmpTransmitterId;
        _tmpTransmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _item.transmitterId = _tmpTransmitterId;
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.startTime = _tmpStartTime;
        final String _tmpStartTimeString;
        _tmpStartTimeString = _cursor.getString(_cursorIndexOfStartTimeString);
        _item.startTimeString = _tmpStartTimeString;
        final String _tmpReadTime;
        _tmpReadTime = _cursor.getString(_cursorIndexOfReadTime);
        _item.readTime = _tmpReadTime;
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.country = _tmpCountry;
        final String _tmpPower;
        _tmpPower = _cursor.getString(_cursorIndexOfPower);
        _item.power = _tmpPower;
        final int _tmpUsedDay;
        _tmpUsedDay = _cursor.getInt(_cursorIndexOfUsedDay);
        _item.usedDay = _tmpUsedDay;
        final int _tmpUsedHour;
        _tmpUsedHour = _cursor.getInt(_cursorIndexOfUsedHour);
        _item.usedHour = _tmpUsedHour;
        final int _tmpSynced;
        _tmpSynced = _cursor.getInt(_cursorIndexOfSynced);
        _item.synced = _tmpSynced;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so the cursor is not left open.
      _cursor.close();
      _statement.r();
    }
  }

  @Override
  public Cursor getPowerLogs() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e("SELECT * FROM device_power_low_table", 0);
    // The cursor is returned open and covers synced and unsynced rows alike; the caller must close
    // it.
    final Cursor _tmpResult = database.query(_statement);
    return _tmpResult;
  }

  @Override
  public void markSynced() {
    database.b();
    // The statement is taken before c() and passed back to c(_stmt) only after g(), on success and
    // on failure.
    final FrameworkSQLiteStatement _stmt = __preparedStmtOfMarkAllSynced.a();
    database.c();
    try {
      _stmt.a();
      database.l();
    } finally {
      database.g();
      __preparedStmtOfMarkAllSynced.c(_stmt);
    }
  }

  /**
   * Under OR ABORT a conflicting row makes the adapter call throw, l() is skipped and g() still
   * runs.
   */
  public long insert(final DevicePowerLowModel model) {
    database.b();
    database.c();
    try {
      long _result = __insertAdapterOfDevicePowerLowModel.f(model);
      database.l();
      return _result;
    } finally {
      database.g();
    }
  }
}
