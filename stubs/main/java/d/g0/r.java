// Stand-in for androidx.work.WorkManager (R8 name d.g0.r): holds the real WorkManager;
// b = getInstance(), a = enqueue.
package d.g0;

import androidx.work.Operation;
import androidx.work.WorkManager;

public class r {
    public final WorkManager workManager;

    public r(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static r b() {
        return new r(WorkManager.getInstance());
    }

    public Operation a(n_2 request) {
        return workManager.enqueue(request.request);
    }
}
