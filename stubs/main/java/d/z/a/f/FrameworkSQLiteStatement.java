// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement as half-restored by the decompiler; see f_2.
// mDelegate is the statement c, as the half-restored copies name it.
package d.z.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public class FrameworkSQLiteStatement extends f_2 {
    public final SupportSQLiteStatement mDelegate;

    public FrameworkSQLiteStatement(SupportSQLiteStatement statement) {
        super(statement);
        mDelegate = statement;
    }
}
