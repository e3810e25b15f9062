// Stand-in for androidx.room.migration.Migration under its shrunk name: a(db) is migrate(db).
package d.x.p;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class a extends Migration {
    public a(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public abstract void a(d.z.a.b_2 database);

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        a(new d.z.a.f.a(database));
    }
}
