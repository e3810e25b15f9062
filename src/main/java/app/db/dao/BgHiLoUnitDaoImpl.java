/*
 * Stores and reads rows of bg_readings_high_low_unit_table and maps them to
 * BgreadingHiLoUnitModel. Each row holds two thresholds, two alarm values, a unit code and a
 * synced flag. The constructor builds three reusable helpers on one RoomDatabase: an insert
 * adapter, an update adapter keyed on dbId, and a shared statement that sets synced=0 rows to 1.
 * Write methods run their helper between database.c and database.l, with database.g in finally.
 * Read methods build a RoomSQLiteQuery, map the cursor by column name, then close the cursor and
 * call r on the query.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;

import android.database.Cursor;

import d.x.EntityDeletionOrUpdateAdapter;
import d.x.EntityInsertionAdapter;
import d.x.RoomDatabase;
import d.x.RoomSQLiteQuery;
import d.x.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import d.z.a.f.FrameworkSQLiteStatement;

import d.q.i0.a;

import java.util.ArrayList;
import java.util.List;

public final class BgHiLoUnitDaoImpl implements BgHiLoUnitDao {
    /**
     * Every method and each helper built in the constructor runs against this single RoomDatabase.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;
    public final SharedSQLiteStatement markSyncedStatement;

    public BgHiLoUnitDaoImpl(RoomDatabase __db) {
        super();
        this.database = __db;
        // The insert helper supplies its SQL through b and binds one model's fields through d.
        this.insertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public String b() {
                // nullif(?, 0) turns a bound dbId of 0 into NULL, so a model with dbId 0 is
                // inserted without an explicit key value, while any other dbId is written as
                // given. OR ABORT makes a constraint conflict abort the statement instead of
                // replacing the row.
                return "INSERT OR ABORT INTO `bg_readings_high_low_unit_table`(`dbId`,`highThreshold`,`lowThreshold`,`lowThresholdAlarm`,`highAlarmValue`,`unitsOfMeasure`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void d(FrameworkSQLiteStatement statement, Object item) {
                // The item must be a BgreadingHiLoUnitModel; any other type throws
                // ClassCastException here.
                BgreadingHiLoUnitModel value = (BgreadingHiLoUnitModel) item;
                // Bind positions 1 to 7 follow the column order in the INSERT text, so reordering
                // columns there means renumbering these calls.
                statement.c.bindLong(1, value.dbId);
                statement.c.bindDouble(2, value.highThreshold);
                statement.c.bindDouble(3, value.lowThreshold);
                statement.c.bindDouble(4, value.lowThresholdAlarm);
                statement.c.bindDouble(5, value.highAlarmValue);
                statement.c.bindLong(6, value.unitsOfMeasure);
                statement.c.bindLong(7, value.synced);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String b() {
                // Every column, dbId included, is overwritten, and the row to change is chosen by
                // the WHERE dbId parameter.
                return "UPDATE OR ABORT `bg_readings_high_low_unit_table` SET `dbId` = ?,`highThreshold` = ?,`lowThreshold` = ?,`lowThresholdAlarm` = ?,`highAlarmValue` = ?,`unitsOfMeasure` = ?,`synced` = ? WHERE `dbId` = ?";
            }

            @Override
            public void d(FrameworkSQLiteStatement statement, Object item) {
                BgreadingHiLoUnitModel value = (BgreadingHiLoUnitModel) item;
                statement.c.bindLong(1, value.dbId);
                statement.c.bindDouble(2, value.highThreshold);
                statement.c.bindDouble(3, value.lowThreshold);
                statement.c.bindDouble(4, value.lowThresholdAlarm);
                statement.c.bindDouble(5, value.highAlarmValue);
                statement.c.bindLong(6, value.unitsOfMeasure);
                statement.c.bindLong(7, value.synced);
                // The same dbId fills both the SET and WHERE slots. For a model with dbId 5 this
                // runs SET dbId = 5 ... WHERE dbId = 5, so only row 5 changes and its key stays
                // put. If no row has that dbId, nothing is updated.
                statement.c.bindLong(8, value.dbId);
            }
        };
        this.markSyncedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String b() {
                // Only rows whose synced is exactly 0 are touched. With stored values 0, 1 and 2,
                // only the 0 becomes 1.
                final String _query = "UPDATE bg_readings_high_low_unit_table SET synced=1 where synced=0";
                return _query;
            }
        };
    }

    @Override
    public void markAllSynced() {
        this.database.b();
        // The statement is obtained from a() before c runs. It is handed back to c() in the
        // finally block after g, on both normal and exceptional exit.
        final FrameworkSQLiteStatement _stmt = this.markSyncedStatement.a();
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
    public long insert(BgreadingHiLoUnitModel batchModel) {
        // b runs before c, and g in finally runs whether f succeeds or throws.
        this.database.b();
        this.database.c();
        try {
            // The long from f is returned only after l has run, so an exception from f or l
            // propagates and nothing is returned.
            final long _result = this.insertAdapter.f(batchModel);
            this.database.l();
            return _result;
        } finally {
            this.database.g();
        }
    }

    @Override
    public List<BgreadingHiLoUnitModel> getUnsynced() {
        // There is no ORDER BY, so the list follows whatever order SQLite yields. A table with no
        // synced=0 rows gives an empty list, never null.
        final String _sql = "SELECT * FROM bg_readings_high_low_unit_table WHERE synced=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);

        this.database.b();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfDbId = a.l(_cursor, "dbId");
            final int _cursorIndexOfHighThreshold = a.l(_cursor, "highThreshold");
            final int _cursorIndexOfLowThreshold = a.l(_cursor, "lowThreshold");
            final int _cursorIndexOfLowThresholdAlarm = a.l(_cursor, "lowThresholdAlarm");
            final int _cursorIndexOfHighAlarmValue = a.l(_cursor, "highAlarmValue");
            final int _cursorIndexOfUnitsOfMeasure = a.l(_cursor, "unitsOfMeasure");
            final int _cursorIndexOfSynced = a.l(_cursor, "synced");
            // getCount only presizes the list; moveToNext still drives how many items are added.
            final List<BgreadingHiLoUnitModel> _result = new ArrayList<BgreadingHiLoUnitModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BgreadingHiLoUnitModel _item;
                _item = new BgreadingHiLoUnitModel();
                _item.dbId = _cursor.getInt(_cursorIndexOfDbId);
                _item.highThreshold = _cursor.getDouble(_cursorIndexOfHighThreshold);
                _item.lowThreshold = _cursor.getDouble(_cursorIndexOfLowThreshold);
                _item.lowThresholdAlarm = _cursor.getDouble(_cursorIndexOfLowThresholdAlarm);
                _item.highAlarmValue = _cursor.getDouble(_cursorIndexOfHighAlarmValue);
                _item.unitsOfMeasure = _cursor.getInt(_cursorIndexOfUnitsOfMeasure);
                _item.synced = _cursor.getInt(_cursorIndexOfSynced);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before r is called on the query, and both run even if mapping a
            // row throws.
            _cursor.close();
            _statement.r();
        }
    }

    @Override
    public BgreadingHiLoUnitModel getSingle() {
        // The query has neither WHERE, ORDER BY nor LIMIT. Only the row that moveToFirst lands on
        // is mapped, and any further rows are ignored.
        final String _sql = "SELECT * from bg_readings_high_low_unit_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);
        this.database.b();
        final Cursor _cursor = DBUtil.query(database, _statement, false);
        try {
            final int _cursorIndexOfDbId = a.l(_cursor, "dbId");
            final int _cursorIndexOfHighThreshold = a.l(_cursor, "highThreshold");
            final int _cursorIndexOfLowThreshold = a.l(_cursor, "lowThreshold");
            final int _cursorIndexOfLowThresholdAlarm = a.l(_cursor, "lowThresholdAlarm");
            final int _cursorIndexOfHighAlarmValue = a.l(_cursor, "highAlarmValue");
            final int _cursorIndexOfUnitsOfMeasure = a.l(_cursor, "unitsOfMeasure");
            final int _cursorIndexOfSynced = a.l(_cursor, "synced");
            final BgreadingHiLoUnitModel _result;
            if (_cursor.moveToFirst()) {
                _result = new BgreadingHiLoUnitModel();
                _result.dbId = _cursor.getInt(_cursorIndexOfDbId);
                _result.highThreshold = _cursor.getDouble(_cursorIndexOfHighThreshold);
                _result.lowThreshold = _cursor.getDouble(_cursorIndexOfLowThreshold);
                _result.lowThresholdAlarm = _cursor.getDouble(_cursorIndexOfLowThresholdAlarm);
                _result.highAlarmValue = _cursor.getDouble(_cursorIndexOfHighAlarmValue);
                _result.unitsOfMeasure = _cursor.getInt(_cursorIndexOfUnitsOfMeasure);
                _result.synced = _cursor.getInt(_cursorIndexOfSynced);
            } else {
                // An empty table yields null, so callers must check for null before using the
                // result.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.r();
        }
    }

    @Override
    public void update(BgreadingHiLoUnitModel batchModel) {
        this.database.b();
        this.database.c();
        try {
            this.updateAdapter.e(batchModel);
            this.database.l();
        } finally {
            this.database.g();
        }
    }

    @Override
    public Cursor readingsHighLow() {
        // No transaction or finally block is used here. The returned cursor belongs to the caller,
        // who must close it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.e("SELECT * FROM bg_readings_high_low_unit_table", 0);
        final Cursor _tmpResult = this.database.query(_statement);
        return _tmpResult;
    }
}
