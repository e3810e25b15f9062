// Stand-in for androidx.room.util.DBUtil under its shrunk name: b = query, a = dropFtsSyncTriggers.
package d.x.q;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

public class b_2 {
    public static Cursor b(androidx.room.RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(database, query, maybeCopy);
    }

    public static void a(d.z.a.b_2 database) {
        DBUtil.dropFtsSyncTriggers(((d.z.a.f.a) database).c);
    }
}
