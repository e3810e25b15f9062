// Stand-in for androidx.room.EntityInsertionAdapter as half-restored by the decompiler (real name, shrunk members); see c_2.
package d.x;

public abstract class EntityInsertionAdapter<T> extends c_2<T> {
    public EntityInsertionAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
