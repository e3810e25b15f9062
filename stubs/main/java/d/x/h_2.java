// Stand-in for androidx.room.RoomOpenHelper under its shrunk name, with its Delegate as `a`
// (a/b/c/d/e/f/h = createAllTables, dropAllTables, onCreate, onOpen, onPreMigrate, onPostMigrate, validateMigration).
package d.x;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class h_2 extends RoomOpenHelper {
    public h_2(d.x.a configuration, a delegate, String identityHash, String legacyHash) {
        super(configuration.configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class a extends RoomOpenHelper.Delegate {
        public a(int version) {
            super(version);
        }

        public abstract void a(d.z.a.b_2 db);

        public abstract void b(d.z.a.b_2 db);

        public abstract void c(d.z.a.b_2 db);

        public abstract void d(d.z.a.b_2 db);

        public void e(d.z.a.b_2 db) {
        }

        public void f(d.z.a.b_2 db) {
        }

        public void h(d.z.a.b_2 db) {
        }

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            a(new d.z.a.f.a(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(new d.z.a.f.a(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c(new d.z.a.f.a(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            d(new d.z.a.f.a(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            e(new d.z.a.f.a(db));
        }

        @Override
        protected void onPostMigrate(SupportSQLiteDatabase db) {
            f(new d.z.a.f.a(db));
        }

        @Override
        protected void validateMigration(SupportSQLiteDatabase db) {
            h(new d.z.a.f.a(db));
        }
    }
}
