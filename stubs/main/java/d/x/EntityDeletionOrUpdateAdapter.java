// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter as half-restored by the decompiler (real name, shrunk members); see b_2.
package d.x;

public abstract class EntityDeletionOrUpdateAdapter<T> extends b_2<T> {
    public EntityDeletionOrUpdateAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }
}
