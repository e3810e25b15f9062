// Stand-in for androidx.room.SharedSQLiteStatement under its shrunk name: b() = createQuery, a() = acquire,
// c(stmt) = release; a_4 marks the shared statement c as in use. One compiled statement is reused while free.
// The decompiled code overrides it under both the shrunk and the real names (b / createQuery, d / bind), so each calls the other.
package d.x;

import java.util.concurrent.atomic.AtomicBoolean;

import d.z.a.f.FrameworkSQLiteStatement;

public abstract class n_2<T> {
    public final AtomicBoolean a_4 = new AtomicBoolean(false);
    public volatile FrameworkSQLiteStatement c;
    private final androidx.room.RoomDatabase database;

    public n_2(androidx.room.RoomDatabase database) {
        this.database = database;
    }

    public String b() {
        return createQuery();
    }

    public String createQuery() {
        // Fails only at run time, unlike Room, where createQuery is abstract, so a subclass
        // overriding neither b nor createQuery would not compile.
        throw new AbstractMethodError("no query given");
    }

    public FrameworkSQLiteStatement a() {
        database.assertNotMainThread();
        if (!a_4.compareAndSet(false, true)) {
            return new FrameworkSQLiteStatement(database.compileStatement(b()));
        }
        if (c == null) {
            c = new FrameworkSQLiteStatement(database.compileStatement(b()));
        }
        return c;
    }

    public FrameworkSQLiteStatement acquire() {
        return a();
    }

    public void release(d.z.a.f.f_2 statement) {
        c(statement);
    }

    public void c(d.z.a.f.f_2 statement) {
        if (statement == c) {
            a_4.set(false);
        }
    }

    /** Binds one entity's values (adapters only); the code overrides it under either spelling of the statement type. */
    public void d(d.z.a.f.f_2 statement, Object entity) {
        throw new AbstractMethodError("d(statement, entity) not overridden for " + b());
    }

    public void d(FrameworkSQLiteStatement statement, Object entity) {
        d((d.z.a.f.f_2) statement, entity);
    }

    public void bind(FrameworkSQLiteStatement statement, T entity) {
        d(statement, entity);
    }

    @SuppressWarnings("unchecked")
    long insertOne(Object entity) {
        FrameworkSQLiteStatement statement = a();
        try {
            bind(statement, (T) entity);
            return statement.c.executeInsert();
        } finally {
            c(statement);
        }
    }

    @SuppressWarnings("unchecked")
    int updateAll(Iterable<?> entities) {
        FrameworkSQLiteStatement statement = a();
        try {
            int total = 0;
            for (Object entity : entities) {
                bind(statement, (T) entity);
                total += statement.c.executeUpdateDelete();
            }
            return total;
        } finally {
            c(statement);
        }
    }
}
