// Stand-in for androidx.room.RoomSQLiteQuery as half-restored by the decompiler (real name, shrunk members); see i_2.
package d.x;

public class RoomSQLiteQuery extends i_2 {
    RoomSQLiteQuery(String sql, int argumentCount) {
        super(sql, argumentCount);
    }

    public static RoomSQLiteQuery e(String sql, int argumentCount) {
        return new RoomSQLiteQuery(sql, argumentCount);
    }

    public static RoomSQLiteQuery acquire(String sql, int argumentCount) {
        return e(sql, argumentCount);
    }
}
