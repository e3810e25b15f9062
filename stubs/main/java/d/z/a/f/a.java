// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteDatabase under its shrunk name; c is the database the code runs SQL on.
package d.z.a.f;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class a extends d.z.a.b_2 {
    public final SupportSQLiteDatabase c;

    public a(SupportSQLiteDatabase database) {
        c = database;
    }
}
