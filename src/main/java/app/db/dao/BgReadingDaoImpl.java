/*
 * Stores and loads BgReading rows in bg_readings_table through the RoomDatabase passed to the
 * constructor, using the statement objects that constructor creates. Writes either bind a whole
 * BgReading through one of two adapters, both of which fill 26 columns in one fixed order, or run
 * one of five fixed UPDATE statements taken with a() and handed back with c(). Each write runs
 * between database.c() and database.g(), and database.l() is reached only if the statement returns
 * without throwing. Reads bind their arguments into a d.x.i_2 query, open a cursor, copy each row
 * into a new BgReading column by column, and then close the cursor and call r() on the query. Most
 * filters pair transmitterId with startTime, so a reading belongs to one transmitter and one start
 * value at a time. Several reads instead return LiveData or a g.a.g_2 whose callable runs the
 * already bound query again on each call.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import d.x.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements TransmitterDaoMarker over one RoomDatabase. Every field is final and is set once in
 * the constructor, so all later calls share the same adapters and fixed statements. Each fixed
 * statement is taken with a() and given back with c() inside a finally block, so one call's
 * bindings are never left on an object that another call will take.
 */
@SuppressWarnings("unchecked")
public final class BgReadingDaoImpl implements TransmitterDaoMarker {
  /**
   * The database every query and write in this class runs against. The constructor stores the same
   * reference in db and __db as well.
   */
  public final RoomDatabase database;

  /**
   * Builds and binds the INSERT used by insertReading and insert. Its b() supplies the SQL and its
   * d() binds one BgReading, so the column list in b() and the bind indexes in d() must change
   * together.
   */
  public final d.x.c_2 insertAdapter;

  /**
   * Builds and binds the whole-row UPDATE used by updateReadings. Rows are matched by their time
   * column rather than by id.
   */
  public final d.x.b_2 updateAdapter;

  /**
   * A fixed statement with no placeholders, used by markAllSynced. Nothing needs binding before it
   * runs.
   */
  public final d.x.n_2 markAllSyncedStatement;

  /**
   * A fixed statement with no placeholders, used by clearWaitShow. It resets the isWaitShow flag
   * on every row where it is still set.
   */
  public final d.x.n_2 clearWaitShowStatement;

  /**
   * A fixed statement with two placeholders: the new startTime goes at 1 and transmitterId at 2.
   * Used by assignStartTimeToBgRecord.
   */
  public final d.x.n_2 updateStartTimeStatement;

  /**
   * A fixed statement with four placeholders: the trend value at 1, then idWithinSession,
   * transmitterId and startTime to pick the row. Used by updateTrend.
   */
  public final d.x.n_2 updateTrendStatement;

  /**
   * A fixed statement with six placeholders: the three values to SET come first and the three row
   * keys come after them. Used by updateAbnormal.
   */
  public final d.x.n_2 updateAbnormalStatement;

  /**
   * Holds the same database reference as the database field. No method in this class reads it.
   */
  public final RoomDatabase db;

  /**
   * A third copy of the database reference, set in the constructor next to database and db.
   */
  public final RoomDatabase __db;

  /**
   * Points at the same object as updateAdapter, so binding through it gives the UPDATE keyed on
   * time, not the INSERT.
   */
  public final d.x.b_2 readingAdapter;

  /**
   * Creates and stores the statement objects for the database passed in. The SQL text each one
   * returns from b() is what later calls run, so changing a query here changes every method that
   * uses that field.
   */
  public BgReadingDaoImpl(RoomDatabase database) {
    this.database = database;
    this.db = database;
    this.__db = database;
    // The 26 columns named in the INSERT are bound at positions 1 to 26 in d(), in the same order.
    // Adding a column means adding it to this list, to the binds below, to updateAdapter, and to
    // every row mapping in the read methods.
    this.insertAdapter = new d.x.c_2(database) {
      @Override
      public String b() {
        // OR ABORT makes a row that breaks a table constraint fail the statement instead of
        // replacing the stored row. The failure surfaces in insertReading or insert before
        // database.l() is reached.
        return "INSERT OR ABORT INTO `bg_readings_table`(`time`,`timeString`,`value`,`id`,`byteArray`,`patientId`,`rawValue`,`sensorId`,`transmitterId`,`unitsOfMeasure`,`trend`,`sessionId`,`idWithinSession`,`readingCurrent`,`isCalibration`,`isSynced`,`startTime`,`isAbnormal`,`isWaitShow`,`isGetInHistory`,`startTimeZone`,`dataTimeZone`,`isHistoryExport`,`waitUpload`,`cv`,`abnormalType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(d.z.a.f.f_2 stmt, Object item) {
        final BgReading value = (BgReading) item;
        // time goes in as a long at position 1. The update adapter also uses this column as its
        // row key.
        stmt.c.bindLong(1, value.time);
        // Each nullable String field takes this form: null becomes bindNull, so the column holds
        // SQL NULL, and getString returns null for it when the read methods map it back.
        if (value.timeString == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.timeString);
        }
        // value is bound as a double. Several reads filter on value > 0, so a reading stored with
        // 0 here drops out of those results.
        stmt.c.bindDouble(3, value.value);
        if (value.id == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, value.id);
        }
        // byteArray is a String field in BgReading and is stored as text, not as a blob.
        if (value.byteArray == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, value.byteArray);
        }
        if (value.patientId == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindString(6, value.patientId);
        }
        // rawValue is bound with bindLong, while the read methods take it back with getInt.
        stmt.c.bindLong(7, value.rawValue);
        if (value.sensorId == null) {
          stmt.c.bindNull(8);
        } else {
          stmt.c.bindString(8, value.sensorId);
        }
        if (value.transmitterId == null) {
          stmt.c.bindNull(9);
        } else {
          stmt.c.bindString(9, value.transmitterId);
        }
        if (value.unitsOfMeasure == null) {
          stmt.c.bindNull(10);
        } else {
          stmt.c.bindString(10, value.unitsOfMeasure);
        }
        // trend is stored as a double. updateTrend can later overwrite this column alone, without
        // rewriting the whole row.
        stmt.c.bindDouble(11, value.trend);
        // sessionId and idWithinSession are separate columns. Some queries match one of them and
        // some match the other.
        stmt.c.bindLong(12, value.sessionId);
        stmt.c.bindLong(13, value.idWithinSession);
        stmt.c.bindDouble(14, value.readingCurrent);
        // Each boolean is turned into 1 or 0 before binding, and the reads turn it back with != 0.
        // A stored 0 reads false, while 1, or any other nonzero value, reads true.
        final int _tmp;
        _tmp = value.isCalibration ? 1 : 0;
        stmt.c.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSynced ? 1 : 0;
        stmt.c.bindLong(16, _tmp_1);
        // startTime is one half of the key that most queries filter on, and
        // assignStartTimeToBgRecord rewrites it only where it is still 0.
        stmt.c.bindLong(17, value.startTime);
        final int _tmp_2;
        _tmp_2 = value.isAbnormal ? 1 : 0;
        stmt.c.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isWaitShow ? 1 : 0;
        stmt.c.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isGetInHistory ? 1 : 0;
        stmt.c.bindLong(20, _tmp_4);
        // The two time-zone fields are stored as doubles, so fractional offsets keep their
        // fraction.
        stmt.c.bindDouble(21, value.startTimeZone);
        stmt.c.bindDouble(22, value.dataTimeZone);
        final int _tmp_5;
        _tmp_5 = value.isHistoryExport ? 1 : 0;
        stmt.c.bindLong(23, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.waitUpload ? 1 : 0;
        stmt.c.bindLong(24, _tmp_6);
        stmt.c.bindDouble(25, value.cv);
        // abnormalType is the last of the 26 placeholders. The count of binds here must equal the
        // count of ? marks in b().
        stmt.c.bindLong(26, value.abnormalType);
      }
    };
    // Binds positions 1 to 26 exactly as the insert adapter does, then adds position 27 for the
    // WHERE clause.
    this.updateAdapter = new d.x.b_2(database) {
      @Override
      public String b() {
        // Rows are matched on time alone. If two stored rows share a time, for example both at
        // 1000, then updating one BgReading with time 1000 writes its values into both rows.
        return "UPDATE OR ABORT `bg_readings_table` SET `time` = ?,`timeString` = ?,`value` = ?,`id` = ?,`byteArray` = ?,`patientId` = ?,`rawValue` = ?,`sensorId` = ?,`transmitterId` = ?,`unitsOfMeasure` = ?,`trend` = ?,`sessionId` = ?,`idWithinSession` = ?,`readingCurrent` = ?,`isCalibration` = ?,`isSynced` = ?,`startTime` = ?,`isAbnormal` = ?,`isWaitShow` = ?,`isGetInHistory` = ?,`startTimeZone` = ?,`dataTimeZone` = ?,`isHistoryExport` = ?,`waitUpload` = ?,`cv` = ?,`abnormalType` = ? WHERE `time` = ?";
      }

      @Override
      public void d(d.z.a.f.f_2 stmt, Object item) {
        // The cast rule is the same as the insert adapter's: a non-BgReading item throws before
        // any value is bound.
        final BgReading value = (BgReading) item;
        stmt.c.bindLong(1, value.time);
        if (value.timeString == null) {
          stmt.c.bindNull(2);
        } else {
          stmt.c.bindString(2, value.timeString);
        }
        stmt.c.bindDouble(3, value.value);
        if (value.id == null) {
          stmt.c.bindNull(4);
        } else {
          stmt.c.bindString(4, value.id);
        }
        if (value.byteArray == null) {
          stmt.c.bindNull(5);
        } else {
          stmt.c.bindString(5, value.byteArray);
        }
        if (value.patientId == null) {
          stmt.c.bindNull(6);
        } else {
          stmt.c.bindString(6, value.patientId);
        }
        stmt.c.bindLong(7, value.rawValue);
        if (value.sensorId == null) {
          stmt.c.bindNull(8);
        } else {
          stmt.c.bindString(8, value.sensorId);
        }
        if (value.transmitterId == null) {
          stmt.c.bindNull(9);
        } else {
          stmt.c.bindString(9, value.transmitterId);
        }
        if (value.unitsOfMeasure == null) {
          stmt.c.bindNull(10);
        } else {
          stmt.c.bindString(10, value.unitsOfMeasure);
        }
        stmt.c.bindDouble(11, value.trend);
        stmt.c.bindLong(12, value.sessionId);
        stmt.c.bindLong(13, value.idWithinSession);
        stmt.c.bindDouble(14, value.readingCurrent);
        final int _tmp;
        _tmp = value.isCalibration ? 1 : 0;
        stmt.c.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSynced ? 1 : 0;
        stmt.c.bindLong(16, _tmp_1);
        stmt.c.bindLong(17, value.startTime);
        final int _tmp_2;
        _tmp_2 = value.isAbnormal ? 1 : 0;
        stmt.c.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isWaitShow ? 1 : 0;
        stmt.c.bindLong(19, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isGetInHistory ? 1 : 0;
        stmt.c.bindLong(20, _tmp_4);
        stmt.c.bindDouble(21, value.startTimeZone);
        stmt.c.bindDouble(22, value.dataTimeZone);
        final int _tmp_5;
        _tmp_5 = value.isHistoryExport ? 1 : 0;
        stmt.c.bindLong(23, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.waitUpload ? 1 : 0;
        stmt.c.bindLong(24, _tmp_6);
        stmt.c.bindDouble(25, value.cv);
        stmt.c.bindLong(26, value.abnormalType);
        // Position 27 is the WHERE time. Because position 1 sets time to the same value, an update
        // never moves a row to a different time key.
        stmt.c.bindLong(27, value.time);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    // Runs with no arguments. Every unsynced row in the table, whatever its transmitter or start,
    // becomes synced.
    this.markAllSyncedStatement = new d.x.n_2(database) {
      @Override
      public String b() {
        // The isSynced = 0 condition limits the rewrite to rows that actually change. Rows that
        // are already 1 are left alone.
        final String query = "UPDATE bg_readings_table SET isSynced=1 WHERE isSynced =0";
        return query;
      }
    };
    // Runs with no arguments and affects the whole table.
    this.clearWaitShowStatement = new d.x.n_2(database) {
      @Override
      public String b() {
        // Only rows currently flagged 1 are rewritten to 0, so a second call in a row changes
        // nothing.
        final String query = "UPDATE bg_readings_table SET isWaitShow=0 WHERE isWaitShow =1";
        return query;
      }
    };
    // Gives a start value to readings that were stored before one was known for their transmitter.
    this.updateStartTimeStatement = new d.x.n_2(database) {
      @Override
      public String b() {
        // The startTime = 0 condition protects readings that already have a start. For example,
        // with rows at startTime 0 and 5000, a call with 7000 changes only the row at 0.
        final String query = "UPDATE bg_readings_table SET startTime=? WHERE startTime =0 AND transmitterId = ?";
        return query;
      }
    };
    // Changes only the trend column of the rows that match. All other columns are left as stored.
    this.updateTrendStatement = new d.x.n_2(database) {
      @Override
      public String b() {
        // A reading is picked by idWithinSession together with transmitterId and startTime. The
        // same idWithinSession under a different start is not touched.
        final String query = "UPDATE bg_readings_table SET trend = ? WHERE idWithinSession = ? AND transmitterId = ? AND startTime = ?";
        return query;
      }
    };
    // Changes three columns together, so the abnormal flag, its type and cv always come from one
    // call.
    this.updateAbnormalStatement = new d.x.n_2(database) {
      @Override
      public String b() {
        // The bind order in updateAbnormal follows this text: isAbnormal, abnormalType and cv,
        // then transmitterId, startTime and idWithinSession.
        final String query = "UPDATE bg_readings_table SET isAbnormal=?, abnormalType=?, cv=? WHERE transmitterId = ? AND startTime = ? AND idWithinSession = ?";
        return query;
      }
    };
    new AtomicBoolean(false);
    // Assigned last, after updateAdapter exists, so it never holds null once the constructor
    // returns.
    this.readingAdapter = this.updateAdapter;
  }

  /**
   * Returns the non-calibration rows of one transmitter and start value whose idWithinSession is
   * in ids. The ids are Strings, so they are bound as text and compared against that column.
   */
  @Override
  public List<BgReading> getReadingsByIdsInSession(String transmitterId, long startTime,
      List<String> ids) {
    // The SQL is built per call because the number of values in the IN list depends on ids.
    final StringBuilder sb = new StringBuilder();
    sb.append("SELECT * from bg_readings_table WHERE isCalibration = 0 AND transmitterId = ");
    sb.append("?");
    sb.append(" AND startTime = ");
    sb.append("?");
    sb.append(" AND idWithinSession IN (");
    // A null ids list throws NullPointerException here, before any SQL is built.
    final int _inputSize = ids.size();
    // d.x.q.c_2.a is given the list size. That size must equal the number of values the loop below
    // binds.
    d.x.q.c_2.a(sb, _inputSize);
    sb.append(")");
    // Two fixed arguments come before the list. For example, three ids give 5 arguments:
    // transmitterId at 1, startTime at 2 and the ids at 3, 4 and 5.
    final int _statementSize = _inputSize + 2;
    final d.x.i_2 _statement = d.x.i_2.e(sb.toString(), _statementSize);
    int _argIndex = 1;
    // A null transmitterId goes through o(), and a non-null one through q().
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 2;
    _statement.n(_argIndex, startTime);
    _argIndex = 3;
    // Binding starts at index 3 and moves one place per element. A null element goes through o()
    // instead of q().
    for (String _item : ids) {
      if (_item == null) {
        _statement.o(_argIndex);
      } else {
        _statement.q(_argIndex, _item);
      }
      _argIndex ++;
    }
    // database.b() is called before the cursor opens, as in the other reads that run on the
    // caller's thread.
    database.b();
    // The cursor is opened for the bound query with false as its third argument. It is always
    // closed in the finally below.
    final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
    try {
      // Column positions are looked up by name once, before the loop, so each row only does index
      // reads. This relies on SELECT * returning these column names.
      final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
      final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
      final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
      final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
      final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
      final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
      final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
      final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
      final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
      final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
      final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
      final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
      final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
      final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
      final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
      final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
      final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
      final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
      final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
      final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
      final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
      final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
      // The list is sized to the row count, so an empty match gives an empty list, never null.
      final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BgReading _item_1;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        // BgReading is built from time and value, and every other field is set after construction.
        _item_1 = new BgReading(_tmpTime,_tmpValue);
        _item_1.timeString = _cursor.getString(_cursorIndexOfTimeString);
        _item_1.id = _cursor.getString(_cursorIndexOfId);
        _item_1.byteArray = _cursor.getString(_cursorIndexOfByteArray);
        _item_1.patientId = _cursor.getString(_cursorIndexOfPatientId);
        _item_1.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
        _item_1.sensorId = _cursor.getString(_cursorIndexOfSensorId);
        _item_1.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _item_1.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        _item_1.trend = _cursor.getDouble(_cursorIndexOfTrend);
        _item_1.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
        _item_1.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
        _item_1.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
        // The stored 1 or 0 becomes a boolean again. Any nonzero value reads as true.
        _item_1.isCalibration = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _item_1.isSynced = _tmp_1 != 0;
        _item_1.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
        _item_1.isAbnormal = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
        _item_1.isWaitShow = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
        _item_1.isGetInHistory = _tmp_4 != 0;
        _item_1.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
        _item_1.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
        _item_1.isHistoryExport = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
        _item_1.waitUpload = _tmp_6 != 0;
        _item_1.cv = _cursor.getDouble(_cursorIndexOfCv);
        _item_1.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
        _result.add(_item_1);
      }
      // The query has no ORDER BY, so SQL sets no order on the returned rows.
      return _result;
    } finally {
      // The cursor is closed and r() is called even when mapping a row throws. r() is called only
      // after the cursor has been closed.
      _cursor.close();
      _statement.r();
    }
  }

  /**
   * Returns a LiveData of the positive, non-calibration readings in a time window for one
   * transmitter and start value.
   */
  @Override
  public LiveData<List<BgReading>> getLiveReadingsInRange(long timeStart, long timeEnd,
      String transmitterId, long startTime) {
    // Both bounds are inclusive. For example, timeStart 1000 and timeEnd 2000 include readings at
    // exactly 1000 and 2000, and value > 0 drops readings with value 0 or less.
    final String _sql = "SELECT * from bg_readings_table WHERE time >= ? AND time <= ? AND isCalibration = 0 AND value > 0 AND transmitterId = ? AND startTime = ?";
    // The query is made and bound once, here, and every later run of call() reuses those bindings.
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 4);
    int _argIndex = 1;
    _statement.n(_argIndex, timeStart);
    _argIndex = 2;
    _statement.n(_argIndex, timeEnd);
    _argIndex = 3;
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 4;
    _statement.n(_argIndex, startTime);
    // database.e_4.b is given the table name and the callable. The statement is captured by the
    // callable, not rebound per run.
    return database.e_4.b(new String[]{"bg_readings_table"}, false, new Callable<List<BgReading>>() {
      @Override
      public List<BgReading> call() throws Exception {
        // Each run of call() opens a new cursor over the same bound statement and closes it in its
        // own finally, without calling r().
        final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
        try {
          final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
          final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
          final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
          final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
          final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
          final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
          final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
          final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
          final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
          final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
          final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
          final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
          final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
          final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
          final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
          final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
          final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
          final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
          final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
          final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
          final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
          final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
          final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
          final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
          final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
          final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
          // The list is sized to the row count, so a run with no matching rows yields an empty
          // list.
          final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BgReading _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            _item = new BgReading(_tmpTime,_tmpValue);
            _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
            _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
            _item.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
            _item.sensorId = _cursor.getString(_cursorIndexOfSensorId);
            _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
            _item.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
            _item.trend = _cursor.getDouble(_cursorIndexOfTrend);
            _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _item.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
            _item.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
            _item.isCalibration = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _item.isSynced = _tmp_1 != 0;
            _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
            _item.isAbnormal = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
            _item.isWaitShow = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
            _item.isGetInHistory = _tmp_4 != 0;
            _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
            _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
            _item.isHistoryExport = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
            _item.waitUpload = _tmp_6 != 0;
            _item.cv = _cursor.getDouble(_cursorIndexOfCv);
            _item.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
            _result.add(_item);
          }
          // The rows come back in whatever order SQL returns them, since the query has no ORDER
          // BY.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.r();
      }
    });
  }

  /**
   * Sets the abnormal flag, abnormal type and cv of one reading, found by transmitterId, startTime
   * and idWithinSession.
   */
  @Override
  public void updateAbnormal(String transmitterId, long startTime, int idWithinSession,
      boolean isAbnormal, int abnormalType, double cv) {
    // database.b() comes first, as in every write method here, before any statement is taken.
    database.b();
    // The statement is taken with a() and must be given back with c(). The finally below does that
    // after database.g().
    final d.z.a.f.f_2 _stmt = updateAbnormalStatement.a();
    int _argIndex = 1;
    final int _tmp;
    // The boolean is stored as 1 or 0, which is what the reads turn back with != 0.
    _tmp = isAbnormal ? 1 : 0;
    _stmt.c.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // abnormalType and cv are bound at 2 and 3, matching their places in the SET clause.
    _stmt.c.bindLong(_argIndex, abnormalType);
    _argIndex = 3;
    _stmt.c.bindDouble(_argIndex, cv);
    _argIndex = 4;
    // A null transmitterId is bound as NULL at position 4, and a non-null one as text.
    if (transmitterId == null) {
      _stmt.c.bindNull(_argIndex);
    } else {
      _stmt.c.bindString(_argIndex, transmitterId);
    }
    _argIndex = 5;
    _stmt.c.bindLong(_argIndex, startTime);
    _argIndex = 6;
    // idWithinSession is the sixth and last placeholder, at the end of the WHERE clause.
    _stmt.c.bindLong(_argIndex, idWithinSession);
    // c() comes before the statement runs and g() runs in finally. l() sits between them and is
    // skipped if a() throws.
    database.c();
    try {
      _stmt.a();
      database.l();
    } finally {
      database.g();
      // The statement is given back after g(), even when a() threw.
      updateAbnormalStatement.c(_stmt);
    }
  }

  /**
   * Marks as synced every row whose time is in the list, whatever its transmitter or start.
   */
  @Override
  public void markSyncedByTimes(List<Long> times) {
    database.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    // Unlike markSyncedByIds, there is no isSynced = 0 condition, so rows that are already synced
    // are rewritten too.
    _stringBuilder.append("UPDATE bg_readings_table SET isSynced=1 WHERE time IN (");
    // A null list throws NullPointerException here. An example list of [100, 200] produces two
    // values, bound at 1 and 2.
    final int _inputSize = times.size();
    d.x.q.c_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled from this call's SQL through database.d, because its length varies
    // with the list. It is not one of the fixed statements built in the constructor.
    final d.z.a.f.f_2 _stmt = database.d(_sql);
    int _argIndex = 1;
    for (Long _item : times) {
      // A null element is bound as NULL. The check prevents unboxing a null Long, which would
      // throw.
      if (_item == null) {
        _stmt.c.bindNull(_argIndex);
      } else {
        _stmt.c.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The c(), l(), g() order is the same as in the other writes, so a failed update leaves l()
    // uncalled.
    database.c();
    try {
      _stmt.a();
      database.l();
    } finally {
      database.g();
    }
  }

  /**
   * Marks as synced the rows whose id is in ids, whatever their transmitter or start.
   */
  @Override
  public void markSyncedByIds(List<String> ids) {
    database.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    // Only rows still at isSynced = 0 are rewritten, so ids that are already synced are skipped.
    _stringBuilder.append("UPDATE bg_readings_table SET isSynced=1 WHERE isSynced =0 AND id IN (");
    final int _inputSize = ids.size();
    // The size passed here must equal the number of values the loop binds, starting at index 1.
    d.x.q.c_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled per call from the built SQL, for the same reason as in
    // markSyncedByTimes.
    final d.z.a.f.f_2 _stmt = database.d(_sql);
    int _argIndex = 1;
    // A null id is bound as NULL and a non-null one as text, one index per element.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.c.bindNull(_argIndex);
      } else {
        _stmt.c.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The write runs inside c() and g(), with l() only after a() returns.
    database.c();
    try {
      _stmt.a();
      database.l();
    } finally {
      database.g();
    }
  }

  /**
   * Rewrites the trend of one reading, picked by idWithinSession, transmitterId and startTime.
   */
  @Override
  public void updateTrend(double trend, int idWithinSession, String transmitterId,
      long startTime) {
    database.b();
    // The fixed statement from the constructor is taken here and given back in the finally below.
    final d.z.a.f.f_2 _stmt = updateTrendStatement.a();
    int _argIndex = 1;
    // The binds follow the SQL: the SET value first, then the three WHERE keys in their written
    // order.
    _stmt.c.bindDouble(_argIndex, trend);
    _argIndex = 2;
    _stmt.c.bindLong(_argIndex, idWithinSession);
    _argIndex = 3;
    // A null transmitterId is bound as NULL at position 3.
    if (transmitterId == null) {
      _stmt.c.bindNull(_argIndex);
    } else {
      _stmt.c.bindString(_argIndex, transmitterId);
    }
    _argIndex = 4;
    _stmt.c.bindLong(_argIndex, startTime);
    // c() comes before the update. l() runs only if a() returns, and g() always runs.
    database.c();
    try {
      _stmt.a();
      database.l();
    } finally {
      database.g();
      updateTrendStatement.c(_stmt);
    }
  }

  /**
   * Resets isWaitShow on the whole table. Nothing is bound because the statement has no
   * placeholders.
   */
  @Override
  public void clearWaitShow() {
    database.b();
    final d.z.a.f.f_2 _stmt = clearWaitShowStatement.a();
    // Same order as the other writes: c() first, then a(), then l(), with g() and the return of
    // the statement in finally.
    database.c();
    try {
      _stmt.a();
      database.l();
    } finally {
      database.g();
      clearWaitShowStatement.c(_stmt);
    }
  }

  /**
   * Returns a g.a.g_2 of the calibration rows after fromDate for one transmitter and start value,
   * oldest first.
   */
  @Override
  public g.a.g_2<List<BgReading>> getCalibrationsObservable(long fromDate,
      String transmitterId, long startTime) {
    // time > ? is strict, so a calibration stored at exactly fromDate is left out. ORDER BY time
    // ASC puts the earliest first.
    final String _sql = "SELECT * from bg_readings_table WHERE isCalibration = 1 AND time > ? AND transmitterId = ? AND startTime = ? ORDER BY time ASC";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 3);
    int _argIndex = 1;
    _statement.n(_argIndex, fromDate);
    _argIndex = 2;
    // A null transmitterId goes through o() at position 2, and a non-null one through q().
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 3;
    _statement.n(_argIndex, startTime);
    // d.x.l_2.a is given the database, false, the table name and the callable. The bound statement
    // is shared by every run of call().
    return d.x.l_2.a(database, false, new String[]{"bg_readings_table"}, new Callable<List<BgReading>>() {
      @Override
      public List<BgReading> call() throws Exception {
        // Each run opens and closes its own cursor. The statement stays bound for the next run.
        final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
        try {
          final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
          final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
          final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
          final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
          final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
          final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
          final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
          final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
          final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
          final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
          final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
          final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
          final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
          final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
          final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
          final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
          final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
          final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
          final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
          final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
          final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
          final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
          final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
          final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
          final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
          final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
          // Rows are added in cursor order, which this query fixes as ascending time.
          final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BgReading _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            _item = new BgReading(_tmpTime,_tmpValue);
            _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
            _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
            _item.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
            _item.sensorId = _cursor.getString(_cursorIndexOfSensorId);
            _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
            _item.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
            _item.trend = _cursor.getDouble(_cursorIndexOfTrend);
            _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _item.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
            _item.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
            _item.isCalibration = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _item.isSynced = _tmp_1 != 0;
            _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
            _item.isAbnormal = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
            _item.isWaitShow = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
            _item.isGetInHistory = _tmp_4 != 0;
            _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
            _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
            _item.isHistoryExport = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
            _item.waitUpload = _tmp_6 != 0;
            _item.cv = _cursor.getDouble(_cursorIndexOfCv);
            _item.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.r();
      }
    });
  }

  /**
   * Returns a g.a.g_2 of the latest non-calibration readings for one transmitter and start value,
   * newest first.
   */
  @Override
  public g.a.g_2<List<BgReading>> getRecentReadingsObservable(String transmitterId,
      long startTime, int limit) {
    // ORDER BY time DESC with LIMIT gives the newest rows. For example, limit 5 yields the five
    // highest times, the highest first.
    final String _sql = "SELECT * from bg_readings_table WHERE isCalibration = 0  AND transmitterId = ? AND startTime = ? ORDER BY time DESC LIMIT ?";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 3);
    int _argIndex = 1;
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 2;
    _statement.n(_argIndex, startTime);
    _argIndex = 3;
    // The int limit is passed to n() as the third argument, after transmitterId and startTime.
    _statement.n(_argIndex, limit);
    // The statement is bound once, and each run of call() uses these three values.
    return d.x.l_2.a(database, false, new String[]{"bg_readings_table"}, new Callable<List<BgReading>>() {
      @Override
      public List<BgReading> call() throws Exception {
        // A fresh cursor per run, closed in the finally below. The statement is not released here.
        final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
        try {
          final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
          final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
          final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
          final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
          final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
          final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
          final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
          final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
          final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
          final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
          final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
          final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
          final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
          final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
          final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
          final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
          final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
          final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
          final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
          final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
          final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
          final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
          final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
          final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
          final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
          final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
          // Rows are added in cursor order, so the list keeps the newest-first order of the query.
          final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BgReading _item;
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            _item = new BgReading(_tmpTime,_tmpValue);
            _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
            _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
            _item.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
            _item.sensorId = _cursor.getString(_cursorIndexOfSensorId);
            _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
            _item.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
            _item.trend = _cursor.getDouble(_cursorIndexOfTrend);
            _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
            _item.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
            _item.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
            _item.isCalibration = _tmp != 0;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
            _item.isSynced = _tmp_1 != 0;
            _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
            _item.isAbnormal = _tmp_2 != 0;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
            _item.isWaitShow = _tmp_3 != 0;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
            _item.isGetInHistory = _tmp_4 != 0;
            _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
            _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
            _item.isHistoryExport = _tmp_5 != 0;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
            _item.waitUpload = _tmp_6 != 0;
            _item.cv = _cursor.getDouble(_cursorIndexOfCv);
            _item.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.r();
      }
    });
  }

  /**
   * Returns rows that are neither synced nor waiting to upload, at most 1000 per call, across
   * every transmitter.
   */
  @Override
  public List<BgReading> getUnsyncedReadings() {
    // LIMIT 1000 caps one call. With no ORDER BY, the query sets no order on which rows come
    // first, so a caller that wants them all has to mark each batch synced before asking again.
    final String _sql = "SELECT * FROM bg_readings_table  WHERE  isSynced=0 AND waitUpload=0 LIMIT 1000";
    // The query takes no arguments, so 0 is given as its argument count.
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 0);
    // database.b() comes before the cursor opens, as in the other reads on the caller's thread.
    database.b();
    final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
      final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
      final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
      final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
      final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
      final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
      final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
      final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
      final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
      final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
      final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
      final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
      final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
      final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
      final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
      final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
      final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
      final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
      final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
      final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
      final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
      final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
      // An empty match gives an empty list, never null.
      final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BgReading _item;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _item = new BgReading(_tmpTime,_tmpValue);
        _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
        _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        _item.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
        _item.sensorId = _cursor.getString(_cursorIndexOfSensorId);
        _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _item.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        _item.trend = _cursor.getDouble(_cursorIndexOfTrend);
        _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
        _item.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
        _item.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
        _item.isCalibration = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isSynced = _tmp_1 != 0;
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
        _item.isAbnormal = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
        _item.isWaitShow = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
        _item.isGetInHistory = _tmp_4 != 0;
        _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
        _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
        _item.isHistoryExport = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
        _item.waitUpload = _tmp_6 != 0;
        _item.cv = _cursor.getDouble(_cursorIndexOfCv);
        _item.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // r() runs after the cursor is closed, even if mapping failed.
      _statement.r();
    }
  }

  /**
   * Returns the calibration rows strictly between two times for one transmitter and start value,
   * oldest first.
   */
  @Override
  public List<BgReading> getCalibrationsBetween(long firstTime, long lastTime,
      String transmitterId, long startTime) {
    // Both bounds are strict. For example, firstTime 1000 and lastTime 2000 leave out calibrations
    // at 1000 and 2000 but keep one at 1500.
    final String _sql = "SELECT * from bg_readings_table WHERE isCalibration = 1 AND time > ? AND time < ? AND transmitterId = ? AND startTime = ? ORDER BY time ASC";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 4);
    int _argIndex = 1;
    _statement.n(_argIndex, firstTime);
    _argIndex = 2;
    _statement.n(_argIndex, lastTime);
    _argIndex = 3;
    // A null transmitterId goes through o() at position 3, and a non-null one through q().
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 4;
    _statement.n(_argIndex, startTime);
    // database.b() comes before the cursor is opened, as in the other reads that return a plain
    // list.
    database.b();
    final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
      final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
      final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
      final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
      final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
      final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
      final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
      final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
      final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
      final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
      final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
      final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
      final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
      final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
      final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
      final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
      final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
      final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
      final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
      final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
      final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
      final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
      // Rows are added in ascending time order, as the query sets.
      final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BgReading _item;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _item = new BgReading(_tmpTime,_tmpValue);
        _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
        _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        _item.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
        _item.sensorId = _cursor.getString(_cursorIndexOfSensorId);
        _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _item.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        _item.trend = _cursor.getDouble(_cursorIndexOfTrend);
        _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
        _item.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
        _item.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
        _item.isCalibration = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isSynced = _tmp_1 != 0;
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
        _item.isAbnormal = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
        _item.isWaitShow = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
        _item.isGetInHistory = _tmp_4 != 0;
        _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
        _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
        _item.isHistoryExport = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
        _item.waitUpload = _tmp_6 != 0;
        _item.cv = _cursor.getDouble(_cursorIndexOfCv);
        _item.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and r() is called in this order on every exit.
      _statement.r();
    }
  }

  /**
   * Returns the non-calibration reading with the highest time for one transmitter and start value,
   * or null if there is none.
   */
  @Override
  public BgReading getLatestReading(String transmitterId, long startTime) {
    // DESC with LIMIT 1 keeps only the newest row. If two rows share the top time, SQL picks one
    // of them.
    final String _sql = "SELECT * from bg_readings_table WHERE isCalibration = 0 AND transmitterId = ? AND startTime = ? ORDER BY time DESC LIMIT 1";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 2);
    int _argIndex = 1;
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 2;
    _statement.n(_argIndex, startTime);
    database.b();
    final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
      final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
      final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
      final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
      final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
      final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
      final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
      final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
      final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
      final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
      final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
      final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
      final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
      final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
      final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
      final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
      final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
      final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
      final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
      final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
      final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
      final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
      final BgReading _result;
      // moveToFirst fails on an empty cursor, and that case yields null, so callers must check for
      // null.
      if(_cursor.moveToFirst()) {
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _result = new BgReading(_tmpTime,_tmpValue);
        _result.timeString = _cursor.getString(_cursorIndexOfTimeString);
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.byteArray = _cursor.getString(_cursorIndexOfByteArray);
        _result.patientId = _cursor.getString(_cursorIndexOfPatientId);
        _result.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
        _result.sensorId = _cursor.getString(_cursorIndexOfSensorId);
        _result.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _result.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        _result.trend = _cursor.getDouble(_cursorIndexOfTrend);
        _result.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
        _result.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
        _result.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
        _result.isCalibration = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _result.isSynced = _tmp_1 != 0;
        _result.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
        _result.isAbnormal = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
        _result.isWaitShow = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
        _result.isGetInHistory = _tmp_4 != 0;
        _result.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
        _result.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
        _result.isHistoryExport = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
        _result.waitUpload = _tmp_6 != 0;
        _result.cv = _cursor.getDouble(_cursorIndexOfCv);
        _result.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // r() follows closing the cursor whether a row was found or not.
      _statement.r();
    }
  }

  /**
   * Returns up to limit non-calibration readings for one transmitter and start value, newest
   * first, on the caller's thread.
   */
  @Override
  public List<BgReading> getLatestReadingsLimited(int limit, String transmitterId,
      long startTime) {
    // The SQL is the same as in getRecentReadingsObservable, but this method returns the list
    // directly rather than an observable.
    final String _sql = "SELECT * from bg_readings_table WHERE isCalibration = 0 AND transmitterId = ? AND startTime = ? ORDER BY time DESC LIMIT ?";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 3);
    int _argIndex = 1;
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 2;
    _statement.n(_argIndex, startTime);
    _argIndex = 3;
    // limit is the third argument. A limit of 0 gives an empty list.
    _statement.n(_argIndex, limit);
    database.b();
    final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
      final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
      final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
      final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
      final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
      final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
      final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
      final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
      final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
      final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
      final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
      final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
      final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
      final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
      final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
      final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
      final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
      final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
      final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
      final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
      final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
      final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
      // Rows are added newest first, following the query's ORDER BY time DESC.
      final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BgReading _item;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _item = new BgReading(_tmpTime,_tmpValue);
        _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
        _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        _item.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
        _item.sensorId = _cursor.getString(_cursorIndexOfSensorId);
        _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _item.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        _item.trend = _cursor.getDouble(_cursorIndexOfTrend);
        _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
        _item.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
        _item.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
        _item.isCalibration = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isSynced = _tmp_1 != 0;
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
        _item.isAbnormal = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
        _item.isWaitShow = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
        _item.isGetInHistory = _tmp_4 != 0;
        _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
        _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
        _item.isHistoryExport = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
        _item.waitUpload = _tmp_6 != 0;
        _item.cv = _cursor.getDouble(_cursorIndexOfCv);
        _item.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  /**
   * Returns one non-calibration reading whose idWithinSession equals the sessionId argument, for
   * one transmitter and start value, or null.
   */
  @Override
  public BgReading getReadingBySessionId(int sessionId, String transmitterId, long startTime) {
    // The first placeholder is compared with idWithinSession, not with the sessionId column,
    // despite the parameter's name.
    final String _sql = "SELECT * from bg_readings_table WHERE idWithinSession = ? AND transmitterId = ? AND startTime = ? AND isCalibration = 0";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 3);
    int _argIndex = 1;
    // The int argument is passed through n() at position 1.
    _statement.n(_argIndex, sessionId);
    _argIndex = 2;
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 3;
    _statement.n(_argIndex, startTime);
    database.b();
    final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
      final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
      final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
      final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
      final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
      final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
      final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
      final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
      final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
      final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
      final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
      final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
      final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
      final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
      final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
      final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
      final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
      final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
      final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
      final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
      final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
      final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
      final BgReading _result;
      // The query has no LIMIT, so several rows may match, but only the first row of the cursor is
      // mapped and the rest are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _result = new BgReading(_tmpTime,_tmpValue);
        _result.timeString = _cursor.getString(_cursorIndexOfTimeString);
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.byteArray = _cursor.getString(_cursorIndexOfByteArray);
        _result.patientId = _cursor.getString(_cursorIndexOfPatientId);
        _result.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
        _result.sensorId = _cursor.getString(_cursorIndexOfSensorId);
        _result.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _result.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        _result.trend = _cursor.getDouble(_cursorIndexOfTrend);
        _result.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
        _result.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
        _result.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
        _result.isCalibration = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _result.isSynced = _tmp_1 != 0;
        _result.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
        _result.isAbnormal = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
        _result.isWaitShow = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
        _result.isGetInHistory = _tmp_4 != 0;
        _result.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
        _result.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
        _result.isHistoryExport = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
        _result.waitUpload = _tmp_6 != 0;
        _result.cv = _cursor.getDouble(_cursorIndexOfCv);
        _result.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
      } else {
        // No matching row gives null rather than a default BgReading.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  /**
   * Returns every row whose idWithinSession equals the argument, for one transmitter and start
   * value, calibration rows included.
   */
  @Override
  public List<BgReading> getReadingsBySessionId(int sessionId, String transmitterId,
      long startTime) {
    // There is no isCalibration filter, unlike getReadingBySessionId, so calibration rows with the
    // same idWithinSession are returned too.
    final String _sql = "SELECT * from bg_readings_table WHERE idWithinSession = ? AND transmitterId = ? AND startTime = ?";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 3);
    int _argIndex = 1;
    _statement.n(_argIndex, sessionId);
    _argIndex = 2;
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 3;
    _statement.n(_argIndex, startTime);
    database.b();
    final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
      final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
      final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
      final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
      final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
      final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
      final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
      final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
      final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
      final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
      final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
      final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
      final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
      final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
      final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
      final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
      final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
      final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
      final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
      final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
      final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
      final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
      // A list is returned rather than a single row, so duplicates of one idWithinSession all
      // appear.
      final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BgReading _item;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _item = new BgReading(_tmpTime,_tmpValue);
        _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
        _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        _item.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
        _item.sensorId = _cursor.getString(_cursorIndexOfSensorId);
        _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _item.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        _item.trend = _cursor.getDouble(_cursorIndexOfTrend);
        _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
        _item.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
        _item.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
        _item.isCalibration = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isSynced = _tmp_1 != 0;
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
        _item.isAbnormal = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
        _item.isWaitShow = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
        _item.isGetInHistory = _tmp_4 != 0;
        _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
        _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
        _item.isHistoryExport = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
        _item.waitUpload = _tmp_6 != 0;
        _item.cv = _cursor.getDouble(_cursorIndexOfCv);
        _item.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // r() runs after the cursor is closed, as in the other reads.
      _statement.r();
    }
  }

  /**
   * Returns the non-calibration readings of one transmitter and start value, sorted by
   * idWithinSession rather than by time.
   */
  @Override
  public List<BgReading> getReadingsOrderedBySession(String transmitterId, long startTime) {
    // ORDER BY idWithinSession ASC fixes the list order. For example, ids 3, 1 and 2 come back as
    // 1, 2, 3.
    final String _sql = "SELECT * FROM bg_readings_table WHERE isCalibration = 0 AND transmitterId = ? AND startTime = ? ORDER BY idWithinSession ASC";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 2);
    int _argIndex = 1;
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 2;
    _statement.n(_argIndex, startTime);
    database.b();
    final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
      final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
      final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
      final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
      final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
      final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
      final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
      final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
      final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
      final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
      final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
      final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
      final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
      final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
      final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
      final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
      final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
      final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
      final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
      final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
      final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
      final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
      // An empty match gives an empty list.
      final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BgReading _item;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _item = new BgReading(_tmpTime,_tmpValue);
        _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
        _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        _item.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
        _item.sensorId = _cursor.getString(_cursorIndexOfSensorId);
        _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _item.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        _item.trend = _cursor.getDouble(_cursorIndexOfTrend);
        _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
        _item.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
        _item.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
        _item.isCalibration = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isSynced = _tmp_1 != 0;
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
        _item.isAbnormal = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
        _item.isWaitShow = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
        _item.isGetInHistory = _tmp_4 != 0;
        _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
        _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
        _item.isHistoryExport = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
        _item.waitUpload = _tmp_6 != 0;
        _item.cv = _cursor.getDouble(_cursorIndexOfCv);
        _item.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  /**
   * Inserts one reading and returns the long result of f() on insertAdapter.
   */
  @Override
  public long insertReading(BgReading bgReading) {
    // database.b() comes first, then c() opens the bracket that g() closes in finally.
    database.b();
    database.c();
    try {
      // The result is kept before l() runs. If f() throws, for example on an OR ABORT conflict,
      // l() is skipped and g() still runs.
      long _result = insertAdapter.f(bgReading);
      database.l();
      return _result;
    } finally {
      database.g();
    }
  }

  /**
   * Rewrites every reading in the list, each matched by its time, inside one c() and g() bracket.
   */
  @Override
  public void updateReadings(List<BgReading> bgReadings) {
    database.b();
    database.c();
    try {
      // The whole list goes to f() at once, so l() is called once, and only after the last row.
      updateAdapter.f(bgReadings);
      database.l();
    } finally {
      database.g();
    }
  }

  /**
   * Returns the unsynced rows with value > 0 for one transmitter and start value, calibration rows
   * included.
   */
  @Override
  public List<BgReading> getUnsyncedPositiveReadings(String transmitterId, long startTime) {
    // There is no isCalibration or waitUpload filter, unlike getUnsyncedReadings, and no LIMIT.
    final String _sql = "SELECT * FROM bg_readings_table WHERE isSynced = 0 AND value>0 AND transmitterId = ? AND startTime = ?";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 2);
    int _argIndex = 1;
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 2;
    _statement.n(_argIndex, startTime);
    // database.b() comes before the cursor is opened.
    database.b();
    final Cursor _cursor = d.x.q.b_2.b(database, _statement, false);
    try {
      final int _cursorIndexOfTime = d.q.i0.a.l(_cursor, "time");
      final int _cursorIndexOfTimeString = d.q.i0.a.l(_cursor, "timeString");
      final int _cursorIndexOfValue = d.q.i0.a.l(_cursor, "value");
      final int _cursorIndexOfId = d.q.i0.a.l(_cursor, "id");
      final int _cursorIndexOfByteArray = d.q.i0.a.l(_cursor, "byteArray");
      final int _cursorIndexOfPatientId = d.q.i0.a.l(_cursor, "patientId");
      final int _cursorIndexOfRawValue = d.q.i0.a.l(_cursor, "rawValue");
      final int _cursorIndexOfSensorId = d.q.i0.a.l(_cursor, "sensorId");
      final int _cursorIndexOfTransmitterId = d.q.i0.a.l(_cursor, "transmitterId");
      final int _cursorIndexOfUnitsOfMeasure = d.q.i0.a.l(_cursor, "unitsOfMeasure");
      final int _cursorIndexOfTrend = d.q.i0.a.l(_cursor, "trend");
      final int _cursorIndexOfSessionId = d.q.i0.a.l(_cursor, "sessionId");
      final int _cursorIndexOfIdWithinSession = d.q.i0.a.l(_cursor, "idWithinSession");
      final int _cursorIndexOfReadingCurrent = d.q.i0.a.l(_cursor, "readingCurrent");
      final int _cursorIndexOfIsCalibration = d.q.i0.a.l(_cursor, "isCalibration");
      final int _cursorIndexOfIsSynced = d.q.i0.a.l(_cursor, "isSynced");
      final int _cursorIndexOfStartTime = d.q.i0.a.l(_cursor, "startTime");
      final int _cursorIndexOfIsAbnormal = d.q.i0.a.l(_cursor, "isAbnormal");
      final int _cursorIndexOfIsWaitShow = d.q.i0.a.l(_cursor, "isWaitShow");
      final int _cursorIndexOfIsGetInHistory = d.q.i0.a.l(_cursor, "isGetInHistory");
      final int _cursorIndexOfStartTimeZone = d.q.i0.a.l(_cursor, "startTimeZone");
      final int _cursorIndexOfDataTimeZone = d.q.i0.a.l(_cursor, "dataTimeZone");
      final int _cursorIndexOfIsHistoryExport = d.q.i0.a.l(_cursor, "isHistoryExport");
      final int _cursorIndexOfWaitUpload = d.q.i0.a.l(_cursor, "waitUpload");
      final int _cursorIndexOfCv = d.q.i0.a.l(_cursor, "cv");
      final int _cursorIndexOfAbnormalType = d.q.i0.a.l(_cursor, "abnormalType");
      final List<BgReading> _result = new ArrayList<BgReading>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BgReading _item;
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final double _tmpValue;
        _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
        _item = new BgReading(_tmpTime,_tmpValue);
        _item.timeString = _cursor.getString(_cursorIndexOfTimeString);
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.byteArray = _cursor.getString(_cursorIndexOfByteArray);
        _item.patientId = _cursor.getString(_cursorIndexOfPatientId);
        _item.rawValue = _cursor.getInt(_cursorIndexOfRawValue);
        _item.sensorId = _cursor.getString(_cursorIndexOfSensorId);
        _item.transmitterId = _cursor.getString(_cursorIndexOfTransmitterId);
        _item.unitsOfMeasure = _cursor.getString(_cursorIndexOfUnitsOfMeasure);
        _item.trend = _cursor.getDouble(_cursorIndexOfTrend);
        _item.sessionId = _cursor.getInt(_cursorIndexOfSessionId);
        _item.idWithinSession = _cursor.getInt(_cursorIndexOfIdWithinSession);
        _item.readingCurrent = _cursor.getDouble(_cursorIndexOfReadingCurrent);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsCalibration);
        _item.isCalibration = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
        _item.isSynced = _tmp_1 != 0;
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAbnormal);
        _item.isAbnormal = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsWaitShow);
        _item.isWaitShow = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsGetInHistory);
        _item.isGetInHistory = _tmp_4 != 0;
        _item.startTimeZone = _cursor.getDouble(_cursorIndexOfStartTimeZone);
        _item.dataTimeZone = _cursor.getDouble(_cursorIndexOfDataTimeZone);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsHistoryExport);
        _item.isHistoryExport = _tmp_5 != 0;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfWaitUpload);
        _item.waitUpload = _tmp_6 != 0;
        _item.cv = _cursor.getDouble(_cursorIndexOfCv);
        _item.abnormalType = _cursor.getInt(_cursorIndexOfAbnormalType);
        _result.add(_item);
      }
      // An empty match gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.r();
    }
  }

  /**
   * Gives startTime to every reading of transmitterId whose startTime is still 0.
   */
  public void assignStartTimeToBgRecord(long startTime, String transmitterId) {
    database.b();
    // The fixed statement is taken here and given back with c() after g() in the finally.
    final d.z.a.f.f_2 _stmt = updateStartTimeStatement.a();
    // The new start goes at position 1 and transmitterId at position 2, matching the SET then
    // WHERE order of the SQL.
    _stmt.bindLong(1, startTime);
    if (transmitterId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, transmitterId);
    }
    // The update runs inside c() and g(). l() is skipped if a() throws.
    database.c();
    try {
      _stmt.a();
      database.l();
    } finally {
      database.g();
      updateStartTimeStatement.c(_stmt);
    }
  }

  /**
   * Returns a g.a.g_2 of at most six positive, non-calibration readings inside an inclusive time
   * window, oldest first.
   */
  public g.a.g_2<List<BgReading>> last6Valid(long timeStart, long timeEnd, String transmitterId,
      long startTime) {
    // The inner query takes the six newest rows in the window and the outer query sorts them back
    // by ascending time. For example, ten matches at times 1 to 10 give times 5 to 10 in rising
    // order.
    final String _sql = "SELECT * FROM (SELECT * from bg_readings_table WHERE isCalibration = 0 AND value > 0 AND time >= ? AND time <= ? AND transmitterId = ? AND startTime = ? ORDER BY time DESC LIMIT 6) ORDER BY time ASC";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 4);
    int _argIndex = 1;
    _statement.n(_argIndex, timeStart);
    _argIndex = 2;
    _statement.n(_argIndex, timeEnd);
    _argIndex = 3;
    // A null transmitterId goes through o() at position 3, and a non-null one through q().
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 4;
    _statement.n(_argIndex, startTime);
    // The bound statement goes into a BgReadingListTask together with this DAO, and that task is
    // handed to d.x.l_2.a with the table name.
    return d.x.l_2.a(database, false, new String[]{"bg_readings_table"}, new BgReadingListTask(this, _statement));
  }

  /**
   * Returns the newest calibration row for one sessionId value, transmitter and start value, or
   * null.
   */
  @Override
  public BgReading getLastCalibration(int sessionId, String transmitterId, long startTime) {
    // This query matches the sessionId column, not idWithinSession, and LIMIT 1 means at most one
    // row comes back.
    final String _sql = "SELECT * from bg_readings_table WHERE isCalibration = 1 AND sessionId = ? AND transmitterId = ? AND startTime = ? ORDER BY time DESC LIMIT 1";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 3);
    int _argIndex = 1;
    _statement.n(_argIndex, sessionId);
    _argIndex = 2;
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 3;
    _statement.n(_argIndex, startTime);
    // The list holds zero or one element, so an empty list maps to null and otherwise its only
    // element is returned.
    final List<BgReading> _list = readReadingsNow(_statement);
    return _list.isEmpty() ? null : _list.get(0);
  }

  /**
   * Returns the non-calibration readings whose idWithinSession lies in an inclusive range, sorted
   * by idWithinSession from highest to lowest.
   */
  public List<BgReading> getReadingsByIdWithSessionInOrder(String transmitterId, long startTime,
      long fromIdWithinSession, long toIdWithinSession) {
    // Both bounds are inclusive and the order is descending. For example, from 10 to 12 returns
    // 12, 11, 10.
    final String _sql = "SELECT * from bg_readings_table WHERE isCalibration = 0 AND transmitterId = ? AND startTime = ? AND idWithinSession >= ? AND idWithinSession <= ? ORDER BY idWithinSession DESC";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 4);
    int _argIndex = 1;
    if (transmitterId == null) {
      _statement.o(_argIndex);
    } else {
      _statement.q(_argIndex, transmitterId);
    }
    _argIndex = 2;
    _statement.n(_argIndex, startTime);
    _argIndex = 3;
    // The two long bounds are passed through n() at positions 3 and 4.
    _statement.n(_argIndex, fromIdWithinSession);
    _argIndex = 4;
    _statement.n(_argIndex, toIdWithinSession);
    // The query is run at once on the caller's thread, and its statement is released inside
    // readReadingsNow.
    return readReadingsNow(_statement);
  }

  /**
   * Runs a bound query on the caller's thread through BgReadingListTask and then releases it. The
   * caller must not use the statement afterwards.
   */
  private List<BgReading> readReadingsNow(d.x.i_2 _statement) {
    // database.b() is called before call(), as in the other reads that run on the caller's thread.
    database.b();
    try {
      // call() runs on this thread and its list is returned directly. Its own finalize() is left
      // empty so the finally below is the only place that calls r().
      return new BgReadingListTask(this, _statement) {
        @Override
        public void finalize() {
          // the query is released below, once
        }
      }.call();
    } finally {
      // r() runs whether call() returned or threw.
      _statement.r();
    }
  }

  /**
   * Returns every row whose idWithinSession equals the argument, calibrations included, by passing
   * the arguments on to getReadingsBySessionId.
   */
  public List<BgReading> getMissedReadings(int idWithinSession, String transmitterId, long startTime) {
    return getReadingsBySessionId(idWithinSession, transmitterId, startTime);
  }

  /**
   * Passes its arguments unchanged to getRecentReadingsObservable, so its results and its order
   * are the same.
   */
  public g.a.g_2<List<BgReading>> queryLatestReadings(String transmitterId, long startTime, int limit) {
    return getRecentReadingsObservable(transmitterId, startTime, limit);
  }

  /**
   * Does the same as insertReading: one OR ABORT insert inside a c() and g() bracket, returning
   * the long result of f().
   */
  public long insert(BgReading bgReading) {
    database.b();
    database.c();
    try {
      // If f() throws, l() is skipped and the exception leaves after g() has run.
      long _result = insertAdapter.f(bgReading);
      database.l();
      return _result;
    } finally {
      database.g();
    }
  }

  /**
   * Marks every unsynced row in the table as synced, across all transmitters and start values.
   */
  public void markAllSynced() {
    database.b();
    // The fixed statement is taken with a() and given back with c() after g().
    final d.z.a.f.f_2 _stmt = markAllSyncedStatement.a();
    // The order is the same as the other writes: c(), a(), l(), then g() in finally.
    database.c();
    try {
      _stmt.a();
      database.l();
    } finally {
      database.g();
      markAllSyncedStatement.c(_stmt);
    }
  }

  /**
   * Returns an open cursor over every column and row of the table, with no mapping to BgReading.
   * The caller owns the cursor and must close it.
   */
  @Override
  public Cursor getBgReadings() {
    final String _sql = "SELECT * FROM bg_readings_table";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 0);
    // The query is passed to database.query, and the cursor it returns is handed back as is, with
    // no filter or order.
    final Cursor _tmpResult = database.query(_statement);
    return _tmpResult;
  }

  /**
   * Runs the same SELECT as getBgReadings and returns the open cursor, which the caller must
   * close.
   */
  public Cursor getInfinovoCursor() {
    final String _sql = "SELECT * FROM bg_readings_table";
    final d.x.i_2 _statement = d.x.i_2.e(_sql, 0);
    final Cursor _tmpResult = database.query(_statement);
    return _tmpResult;
  }
}
