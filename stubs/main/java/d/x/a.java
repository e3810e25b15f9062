// Stand-in for androidx.room.DatabaseConfiguration under its shrunk name: a = the open-helper factory, b = context, c = name.
package d.x;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

public final class a {
    public final d.z.a.c_2.a a;
    public final Context b;
    public final String c;
    final DatabaseConfiguration configuration;

    a(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        a = new d.z.a.c_2.a(configuration.sqliteOpenHelperFactory);
        b = configuration.context;
        c = configuration.name;
    }
}
