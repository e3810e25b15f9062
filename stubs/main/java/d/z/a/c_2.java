// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper under its shrunk name: holds the real helper;
// b_2 is its Configuration, a its Factory (a(configuration) creates the helper).
package d.z.a;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class c_2 {
    public final SupportSQLiteOpenHelper helper;

    c_2(SupportSQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static final class b_2 {
        final SupportSQLiteOpenHelper.Configuration configuration;

        public b_2(Context context, String name, SupportSQLiteOpenHelper.Callback callback, boolean useNoBackupDirectory) {
            configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build();
        }
    }

    public static final class a {
        private final SupportSQLiteOpenHelper.Factory factory;

        public a(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        public c_2 a(b_2 configuration) {
            return new c_2(factory.create(configuration.configuration));
        }
    }
}
