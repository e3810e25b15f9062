// Stands in for work-testing's WorkManagerTestInitHelper (not in the build): gives WorkManager a fresh instance for this
// test's application, on an in-memory database, running work on WorkManager's own background threads.
package standin.work;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

public final class TestWorkManager {
    private TestWorkManager() {
    }

    public static void initialize(Context context) {
        Configuration configuration = new Configuration.Builder().build();
        // No TestDriver is set up, unlike WorkManagerTestInitHelper.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context.getApplicationContext(), configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    }
}
