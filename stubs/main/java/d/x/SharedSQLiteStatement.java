// Stand-in for androidx.room.SharedSQLiteStatement as half-restored by the decompiler (real name, shrunk members); see n_2.
package d.x;

public abstract class SharedSQLiteStatement extends n_2<Object> {
    public SharedSQLiteStatement(androidx.room.RoomDatabase database) {
        super(database);
    }
}
