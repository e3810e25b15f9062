// Stand-in for androidx.room.EntityInsertionAdapter under its shrunk name: d(statement, entity) binds,
// e(entity) / insert inserts, f(entity) / insertAndReturnId inserts and returns the row id.
package d.x;

public abstract class c_2<T> extends n_2<T> {
    public c_2(androidx.room.RoomDatabase database) {
        super(database);
    }

    public void e(Object entity) {
        insertOne(entity);
    }

    public long f(Object entity) {
        return insertOne(entity);
    }

    public void insert(Object entity) {
        insertOne(entity);
    }

    public long insertAndReturnId(Object entity) {
        return insertOne(entity);
    }
}
