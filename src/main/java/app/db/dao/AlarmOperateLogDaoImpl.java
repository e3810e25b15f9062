/*
 * Stores alarm operation log rows in alarm_operate_log_table and reads them back, keeping a synced
 * flag on each row. The constructor builds three statement holders over the shared database: an
 * insert adapter and an update adapter that bind a model's seven columns in table order, and a
 * fixed statement that flips unsynced rows to synced. Each write method calls database.b() and
 * then c(), does its work in a try, calls l() only when that work did not throw, and calls g() in
 * finally. The readers either map unsynced rows into models or hand back a raw cursor.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;

import android.database.Cursor;

import d.x.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

public final class AlarmOperateLogDaoImpl implements AlarmOperateLogDao{
    public final RoomDatabase database;

    /**
     * Binds positions 1 to 7 in the order of the column list in its INSERT text, so adding a
     * column means changing both together.
     */
    public final d.x.c_2 insertionAdapter;

    public final d.x.b_2 updateAdapter;

    public final d.x.n_2 markSyncedStatement;

    public AlarmOperateLogDaoImpl(RoomDatabase database){
        this.database = database;
        insertionAdapter = new d.x.c_2(database){
            @Override
            public void d(d.z.a.f.f_2 stmt, Object item){
                AlarmOpterateLogModel entity = (AlarmOpterateLogModel) item;
                // The SQL wraps position 1 in nullif(?, 0), so a model with dbId 0 inserts NULL
                // for the key, while dbId 5 inserts 5.
                stmt.c.bindLong(1, (long)entity.dbId);

                stmt.c.bindLong(2, entity.timestamp);

                // Nullable text fields bind SQL NULL instead of being passed to bindString.
                if(entity.opDateTime == null){
                    stmt.c.bindNull(3);
                }else{
                    stmt.c.bindString(3, entity.opDateTime);
                }

                if(entity.operate_type == null){
                    stmt.c.bindNull(4);
                }else{
                    stmt.c.bindString(4, entity.operate_type);
                }

                if(entity.operate_second_type == null){
                    stmt.c.bindNull(5);
                }else{
                    stmt.c.bindString(5, entity.operate_second_type);
                }

                stmt.c.bindDouble(6, entity.operate_value);

                stmt.c.bindLong(7, entity.synced);
            }

            @Override
            public String b(){
                // OR ABORT makes a conflicting insert fail rather than replace the existing row.
                return "INSERT OR ABORT INTO `alarm_operate_log_table`(`dbId`,`timestamp`,`opDateTime`,`operate_type`,`operate_second_type`,`operate_value`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        updateAdapter = new d.x.b_2(database){
            @Override
            public void d(d.z.a.f.f_2 stmt, Object item){
                AlarmOpterateLogModel entity = (AlarmOpterateLogModel) item;
                stmt.c.bindLong(1, (long)entity.dbId);
                stmt.c.bindLong(2, entity.timestamp);

                if(entity.opDateTime == null){
                    stmt.c.bindNull(3);
                }else{
                    stmt.c.bindString(3, entity.opDateTime);
                }
                if(entity.operate_type == null){
                    stmt.c.bindNull(4);
                }else{
                    stmt.c.bindString(4, entity.operate_type);
                }

                if(entity.operate_second_type == null){
                    stmt.c.bindNull(5);
                }else{
                    stmt.c.bindString(5, entity.operate_second_type);
                }
                stmt.c.bindDouble(6, entity.operate_value);

                stmt.c.bindLong(7, (long)entity.synced);

                // dbId is bound twice: position 1 sets the column and position 8 picks the row in
                // the WHERE clause, so the row updated is the one whose key equals the model's
                // dbId.
                stmt.c.bindLong(8, (long)entity.dbId);
            }

            @Override
            public String b(){
                return "UPDATE OR ABORT `alarm_operate_log_table` SET `dbId` = ?,`timestamp` = ?,`opDateTime` = ?,`operate_type` = ?,`operate_second_type` = ?,`operate_value` = ?,`synced` = ? WHERE `dbId` = ?";
            }
        };

        // Flips every row with synced=0, not just rows read earlier, so a row inserted between a
        // read and this call is marked as well.
        markSyncedStatement = new d.x.n_2(database){
            @Override
            public String b() {
                return "UPDATE alarm_operate_log_table SET synced=1 where synced=0";
            }
        };
    }

    public long insertAlarmOperateLog(AlarmOpterateLogModel model){
        this.database.b();
        this.database.c();
        try{
            // If f throws, l() is skipped and the finally still calls g().
            long res = this.insertionAdapter.f(model);
            this.database.l();
            return res;
        }finally{
            this.database.g();
        }
    }

    public void updateAlarmOperateLogs(List<AlarmOpterateLogModel> p){
        this.database.b();
        this.database.c();
        try{
            // The whole list goes through f in one call between c() and g(), so a failure partway
            // skips l() for the batch.
            this.updateAdapter.f(p);
            this.database.l();
        }finally{
            this.database.g();
        }
    }



    /**
     * Builds one model per row whose synced is 0. A table with no such rows gives an empty list,
     * not null.
     */
    public List<AlarmOpterateLogModel> getUnsyncedAlarmOperateLogs(){
        final d.x.i_2 _statement = d.x.i_2.e("SELECT * FROM alarm_operate_log_table WHERE synced=0", 0);
        this.database.b();
        final Cursor _cursor = d.x.q.b_2.b(this.database, _statement, false);
        try{
            // Column positions are looked up by name once, before the loop, and reused for every
            // row.
            final int dbIdColumnIndex = d.q.i0.a.l(_cursor, "dbId");
            final int timestampColumnIndex = d.q.i0.a.l(_cursor, "timestamp");
            final int datetimeColumnIndex = d.q.i0.a.l(_cursor, "opDateTime");
            final int eventTypeColumnIndex = d.q.i0.a.l(_cursor, "operate_type");
            final int eventSubTypeColumnIndex = d.q.i0.a.l(_cursor, "operate_second_type");
            final int dateColumnIndex = d.q.i0.a.l(_cursor, "operate_value");
            final int syncedColumnIndex = d.q.i0.a.l(_cursor, "synced");

            final List<AlarmOpterateLogModel> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()){
                final AlarmOpterateLogModel _item = new AlarmOpterateLogModel();
                _item.dbId = _cursor.getInt(dbIdColumnIndex);

                _item.timestamp = _cursor.getLong(timestampColumnIndex);
                _item.opDateTime = _cursor.getString(datetimeColumnIndex);

                _item.operate_type = _cursor.getString(eventTypeColumnIndex);

                _item.operate_second_type= _cursor.getString(eventSubTypeColumnIndex);
                _item.operate_value = _cursor.getDouble(dateColumnIndex);

                _item.synced = _cursor.getInt(syncedColumnIndex);
                _result.add(_item);
            }
            return _result;
        }finally{
            // Both the cursor close and the statement's r() are in finally, so they happen whether
            // the mapping succeeds or throws.
            _cursor.close();
            _statement.r();
        }
    }

    /**
     * Returns an open cursor over every row of the table, and the caller must close it.
     */
    @Override
    public Cursor getOperateLogs() {
        final d.x.i_2 _statement = d.x.i_2.e("SELECT * FROM alarm_operate_log_table", 0);
        final Cursor _tmpResult = this.database.query(_statement);
        return _tmpResult;
    }

    @Override
    public void markSynced(){
        this.database.b();
        // The statement is taken from the holder with a() and handed back with c() after g() in
        // finally, so it goes back even when the update throws.
        final d.z.a.f.f_2 _stmt = this.markSyncedStatement.a();
        this.database.c();
        try{
            _stmt.a();
            this.database.l();
        }finally{
            this.database.g();
            this.markSyncedStatement.c(_stmt);
        }
    }
}
