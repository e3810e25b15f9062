// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase under its shrunk name; the one kind made is d.z.a.f.a, which holds the real database.
package d.z.a;

public abstract class b_2 {
}
