// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement under its shrunk name: c takes the bindX calls,
// a() = executeUpdateDelete; it is also the SupportSQLiteStatement it wraps, for the calls made under real names.
package d.z.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public class f_2 implements SupportSQLiteStatement {
    public final SupportSQLiteStatement c;

    public f_2(SupportSQLiteStatement statement) {
        c = statement;
    }

    public int a() {
        return c.executeUpdateDelete();
    }

    @Override
    public void execute() {
        c.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return c.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return c.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return c.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return c.simpleQueryForString();
    }

    @Override
    public void bindNull(int index) {
        c.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        c.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        c.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        c.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        c.bindBlob(index, value);
    }

    @Override
    public void clearBindings() {
        c.clearBindings();
    }

    @Override
    public void close() throws java.io.IOException {
        c.close();
    }
}
