// Stand-in for androidx.room.util.DBUtil as half-restored by the decompiler; see b_2.
package d.x.q;

public class DBUtil extends b_2 {
    public static android.database.Cursor query(androidx.room.RoomDatabase database, androidx.sqlite.db.SupportSQLiteQuery query, boolean maybeCopy) {
        return b(database, query, maybeCopy);
    }
}
