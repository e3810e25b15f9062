// Stand-in for androidx.work.impl.WorkManagerImpl (R8 name d.g0.v.l_2): d = WorkManager.getInstance(Context).
package d.g0.v;

import android.content.Context;

import androidx.work.WorkManager;

import d.g0.r;

public class l_2 extends r {
    public l_2(WorkManager workManager) {
        super(workManager);
    }

    public static l_2 d(Context context) {
        return new l_2(WorkManager.getInstance(context));
    }
}
