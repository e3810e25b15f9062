// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter under its shrunk name: d(statement, entity) binds,
// e(entity) / handle and f(entities) / handleMultiple update or delete and count the rows.
package d.x;

import java.util.Collections;

public abstract class b_2<T> extends n_2<T> {
    public b_2(androidx.room.RoomDatabase database) {
        super(database);
    }

    public int e(Object entity) {
        return updateAll(Collections.singletonList(entity));
    }

    public int f(Iterable<?> entities) {
        return updateAll(entities);
    }

    public int handle(Object entity) {
        return e(entity);
    }

    public int handleMultiple(Iterable<?> entities) {
        return f(entities);
    }
}
