/*
 * Stores transmitter exception records in transmitter_exception_table and reads back those still
 * waiting to sync. The constructor builds two adapters that bind a model's nine columns: the
 * insert replaces any row with a clashing key, and the update rewrites the row found by its
 * exceptionId. Writes call database.b(), then c(), run in a try, call l() only on success, and
 * call g() in finally. markSynced sets isSync to 1 only for the given ids still at 0, so ids taken
 * from getUnsyncedExceptions can be marked without touching rows added later.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterExceptionModel;

import android.database.Cursor;

import d.x.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TransmitterExceptionDaoImpl implements TransmitterExceptionDao {
    public final RoomDatabase database;

    /**
     * Binds positions 1 to 9 in the order of the INSERT column list, so the two must change
     * together.
     */
    public final d.x.c_2 insertionAdapter;

    public final d.x.b_2 updateAdapter;

    public TransmitterExceptionDaoImpl(RoomDatabase database){
        this.database = database;
        insertionAdapter = new d.x.c_2(database){
            @Override
            public void d(d.z.a.f.f_2 stmt, Object item){
                TransmitterExceptionModel entity = (TransmitterExceptionModel) item;
                // nullif(?, 0) in the SQL makes an exceptionId of 0 insert as NULL, while 12
                // inserts as 12.
                stmt.c.bindLong(1, (long)entity.getExceptionId());

                if(entity.getAbnormalType() == null){
                    stmt.c.bindNull(2);
                }else{
                    stmt.c.bindString(2, entity.getAbnormalType());
                }

                if(entity.getRecordTime() == null){
                    stmt.c.bindNull(3);
                }else{
                    stmt.c.bindString(3, entity.getRecordTime());
                }

                // Timestamps are nullable Longs: null binds SQL NULL, and any other value is
                // unboxed and bound as a long.
                if(entity.getRecordTimestamp() == null){
                    stmt.c.bindNull(4);
                }else{
                    stmt.c.bindLong(4, entity.getRecordTimestamp());
                }

                if(entity.getStartTime() == null){
                    stmt.c.bindNull(5);
                }else{
                    stmt.c.bindString(5, entity.getStartTime());
                }

                if(entity.getStartTimestamp() == null){
                    stmt.c.bindNull(6);
                }else{
                    stmt.c.bindLong(6, entity.getStartTimestamp());
                }

                if(entity.getTransmitterId() == null){
                    stmt.c.bindNull(7);
                }else{
                    stmt.c.bindString(7, entity.getTransmitterId());
                }

                if(entity.getSensorId() == null){
                    stmt.c.bindNull(8);
                }else{
                    stmt.c.bindString(8, entity.getSensorId());
                }

                stmt.c.bindLong(9, (long)entity.getIsSync());
            }

            @Override
            public String b(){
                // OR REPLACE deletes a row whose primary key or unique value clashes and writes
                // the new one in its place, unlike the ABORT used by the update.
                return "INSERT OR REPLACE INTO `transmitter_exception_table`(`exceptionId`,`abnormalType`,`recordTime`,`recordTimestamp`,`startTime`,`startTimestamp`,`transmitterId`,`sensorId`,`isSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        updateAdapter = new d.x.b_2(database){
            @Override
            public void d(d.z.a.f.f_2 stmt, Object item){
                TransmitterExceptionModel entity = (TransmitterExceptionModel) item;
                stmt.c.bindLong(1, (long)entity.getExceptionId());

                if(entity.getAbnormalType() == null){
                    stmt.c.bindNull(2);
                }else{
                    stmt.c.bindString(2, entity.getAbnormalType());
                }

                if(entity.getRecordTime() == null){
                    stmt.c.bindNull(3);
                }else{
                    stmt.c.bindString(3, entity.getRecordTime());
                }

                if(entity.getRecordTimestamp() == null){
                    stmt.c.bindNull(4);
                }else{
                    stmt.c.bindLong(4, entity.getRecordTimestamp());
                }

                if(entity.getStartTime() == null){
                    stmt.c.bindNull(5);
                }else{
                    stmt.c.bindString(5, entity.getStartTime());
                }

                if(entity.getStartTimestamp() == null){
                    stmt.c.bindNull(6);
                }else{
                    stmt.c.bindLong(6, entity.getStartTimestamp());
                }

                if(entity.getTransmitterId() == null){
                    stmt.c.bindNull(7);
                }else{
                    stmt.c.bindString(7, entity.getTransmitterId());
                }

                if(entity.getSensorId() == null){
                    stmt.c.bindNull(8);
                }else{
                    stmt.c.bindString(8, entity.getSensorId());
                }

                stmt.c.bindLong(9, (long)entity.getIsSync());

                // exceptionId is bound twice: position 1 sets it and position 10 selects the row,
                // so the row updated is the one whose key equals the model's exceptionId.
                stmt.c.bindLong(10, (long)entity.getExceptionId());
            }

            @Override
            public String b(){
                return "UPDATE OR ABORT `transmitter_exception_table` SET `exceptionId` = ?,`abnormalType` = ?,`recordTime` = ?,`recordTimestamp` = ?,`startTime` = ?,`startTimestamp` = ?,`transmitterId` = ?,`sensorId` = ?,`isSync` = ? WHERE `exceptionId` = ?";
            }
        };
        new AtomicBoolean(false);
    }

    public void markSynced(List<String> ids){
        this.database.b();
        // The SQL is built fresh on each call because the number of placeholders depends on the
        // list size.
        StringBuilder builder = new StringBuilder();
        // The isSync =0 test keeps rows that are already synced from being written again.
        builder.append("UPDATE transmitter_exception_table SET isSync=1 WHERE isSync =0 AND exceptionId IN (");
        // one placeholder per id
        d.x.q.c_2.a(builder, ids.size());
        String sql = builder.append(")").toString();
        // The statement is compiled from the built text before c(), and all binding happens before
        // the transaction starts.
        d.z.a.f.f_2 _stmt = this.database.d(sql);
        // Binding starts at 1 and advances once per id, so with ids "7" and "9" the first
        // placeholder gets "7" and the second gets "9".
        int index = 1;
        for(String id : ids){
            // A null id binds NULL, and an SQL IN test against NULL is never true, so that entry
            // marks no row.
            if(id == null){
                _stmt.c.bindNull(index);
            }else{
                _stmt.c.bindString(index, id);
            }
            index++;
        }
        this.database.c();
        try{
            _stmt.a();
            this.database.l();
        }finally{
            this.database.g();
        }
    }

    /**
     * Returns only rows with isSync 0, a transmitterId that is neither NULL nor empty, and a
     * startTimestamp above 0. A row with startTimestamp 0 or transmitterId '' is left out.
     */
    public List<TransmitterExceptionModel> getUnsyncedExceptions(){
        final d.x.i_2 _statement = d.x.i_2.e("SELECT * FROM transmitter_exception_table WHERE isSync = 0 AND transmitterId IS NOT NULL AND transmitterId !='' AND startTimestamp IS NOT NULL AND startTimestamp > 0", 0);
        this.database.b();
        final Cursor _cursor = d.x.q.b_2.b(this.database, _statement, false);
        try{
            final int exceptionIdColumnIndex = d.q.i0.a.l(_cursor, "exceptionId");
            final int abnormalTypeColumnIndex = d.q.i0.a.l(_cursor, "abnormalType");
            final int recordTimeColumnIndex = d.q.i0.a.l(_cursor, "recordTime");
            final int recordTimestampColumnIndex = d.q.i0.a.l(_cursor, "recordTimestamp");
            final int startTimeColumnIndex = d.q.i0.a.l(_cursor, "startTime");
            final int startTimestampColumnIndex = d.q.i0.a.l(_cursor, "startTimestamp");
            final int transmitterIdColumnIndex = d.q.i0.a.l(_cursor, "transmitterId");
            final int sensorIdColumnIndex = d.q.i0.a.l(_cursor, "sensorId");
            final int isSyncColumnIndex = d.q.i0.a.l(_cursor, "isSync");

            final List<TransmitterExceptionModel> _result = new ArrayList<>(_cursor.getCount());
            while(_cursor.moveToNext()){
                final TransmitterExceptionModel _item = new TransmitterExceptionModel();
                _item.setExceptionId(_cursor.getInt(exceptionIdColumnIndex));
                _item.setAbnormalType(_cursor.getString(abnormalTypeColumnIndex));
                _item.setRecordTime(_cursor.getString(recordTimeColumnIndex));
                // Timestamps are checked with isNull so that NULL reaches the model as a null
                // Long. Given the WHERE clause, only recordTimestamp can actually be NULL here.
                _item.setRecordTimestamp(_cursor.isNull(recordTimestampColumnIndex) ? null : Long.valueOf(_cursor.getLong(recordTimestampColumnIndex)));
                _item.setStartTime(_cursor.getString(startTimeColumnIndex));
                _item.setStartTimestamp(_cursor.isNull(startTimestampColumnIndex) ? null : Long.valueOf(_cursor.getLong(startTimestampColumnIndex)));
                _item.setTransmitterId(_cursor.getString(transmitterIdColumnIndex));
                _item.setSensorId(_cursor.getString(sensorIdColumnIndex));
                _item.setIsSync(_cursor.getInt(isSyncColumnIndex));
                _result.add(_item);
            }
            return _result;
        }finally{
            // Cursor close and the statement's r() both sit in finally, so they run whether or not
            // the mapping throws.
            _cursor.close();
            _statement.r();
        }
    }

    public void insertException(TransmitterExceptionModel exceptionModel){
        this.database.b();
        this.database.c();
        try{
            // If the insert throws, l() is skipped and the finally still calls g().
            this.insertionAdapter.e(exceptionModel);
            this.database.l();
        }finally{
            this.database.g();
        }
    }

    public void updateExceptions(List<TransmitterExceptionModel> todos){
        this.database.b();
        this.database.c();
        try{
            // The whole list is updated in one call between c() and g(), so a row that fails skips
            // l() for the batch.
            this.updateAdapter.f(todos);
            this.database.l();
        }finally{
            this.database.g();
        }
    }

    /**
     * Returns an open cursor over every row, and the caller must close it.
     */
    @Override
    public Cursor getTransmitterExceptions() {
        final d.x.i_2 _statement = d.x.i_2.e("SELECT * FROM transmitter_exception_table", 0);
        final Cursor _tmpResult = this.database.query(_statement);
        return _tmpResult;
    }
}
