// Stand-in for androidx.room.RoomSQLiteQuery under its shrunk name: e = acquire, i/n/o/q = bindDouble/bindLong/bindNull/bindString, r = release
// (the half-restored copies call the real names too).
package d.x;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Unlike Room's RoomSQLiteQuery, this stub lacks bindBlob, clearBindings and copyArgumentsFrom;
 * release still returns the wrapped query to Room's shared pool.
 */
public class i_2 implements SupportSQLiteQuery {
    private final androidx.room.RoomSQLiteQuery query;

    i_2(String sql, int argumentCount) {
        query = androidx.room.RoomSQLiteQuery.acquire(sql, argumentCount);
    }

    public static i_2 e(String sql, int argumentCount) {
        return new i_2(sql, argumentCount);
    }

    public void i(int index, double value) {
        query.bindDouble(index, value);
    }

    public void n(int index, long value) {
        query.bindLong(index, value);
    }

    public void o(int index) {
        query.bindNull(index);
    }

    public void q(int index, String value) {
        query.bindString(index, value);
    }

    public void bindDouble(int index, double value) {
        i(index, value);
    }

    public void bindLong(int index, long value) {
        n(index, value);
    }

    public void bindNull(int index) {
        o(index);
    }

    public void bindString(int index, String value) {
        q(index, value);
    }

    public void release() {
        r();
    }

    public void r() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
