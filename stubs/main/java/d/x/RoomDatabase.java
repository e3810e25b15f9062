// Stand-in for androidx.room.RoomDatabase as the app's code calls it under R8's shrunk member names
// (b/c/d/g/l, the fields a_4/e_4/h, the nested Builder `a` and Callback `b_2`); it hands on to the real Room.
// Its statements are the FrameworkSQLiteStatement stand-in, as the code declares them.
package d.x;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

import d.z.a.f.FrameworkSQLiteStatement;

public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    public volatile d.z.a.b_2 a_4;
    public List<b_2> h;
    public final g_2 e_4;

    public RoomDatabase() {
        e_4 = (g_2) getInvalidationTracker();
    }

    public abstract d.z.a.c_2 f(d.x.a configuration);

    public abstract g_2 e();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        return f(new d.x.a(configuration)).helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return e();
    }

    @Override
    public void clearAllTables() {
        throw new UnsupportedOperationException("the app never clears all tables");
    }

    public void b() {
        assertNotSuspendingTransaction();
    }

    public void c() {
        beginTransaction();
    }

    public FrameworkSQLiteStatement d(String sql) {
        return compileStatement(sql);
    }

    @Override
    public FrameworkSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(super.compileStatement(sql));
    }

    public void g() {
        endTransaction();
    }

    public void l() {
        setTransactionSuccessful();
    }

    /** internalInitInvalidationTracker; the opened database also becomes Room's own mDatabase. */
    public void i(d.z.a.b_2 db) {
        mDatabase = ((d.z.a.f.a) db).c;
        internalInitInvalidationTracker(mDatabase);
    }

    /** RoomDatabase.Builder: a(migration) adds it, h allows main-thread queries, b() builds. */
    public static class a<T extends androidx.room.RoomDatabase> {
        private final androidx.room.RoomDatabase.Builder<T> builder;
        public boolean h;

        public a(Context context, Class<T> klass, String name) {
            builder = androidx.room.Room.databaseBuilder(context, klass, name);
        }

        public a<T> a(d.x.p.a migration) {
            builder.addMigrations(migration);
            return this;
        }

        public T b() {
            if (h) {
                builder.allowMainThreadQueries();
            }
            return builder.build();
        }
    }

    /** RoomDatabase.Callback: a(db) is onOpen. */
    public abstract static class b_2 {
        public void a(d.z.a.b_2 db) {
        }
    }
}
