// Stand-in for androidx.work.OneTimeWorkRequest (R8 name d.g0.n_2): holds the real request its builder a made;
// a.a = Builder.build.
package d.g0;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

public class n_2 {
    public final OneTimeWorkRequest request;

    public n_2(OneTimeWorkRequest request) {
        this.request = request;
    }

    public static class a {
        public final OneTimeWorkRequest.Builder builder;

        public a(Class<? extends ListenableWorker> workerClass) {
            builder = new OneTimeWorkRequest.Builder(workerClass);
        }

        public n_2 a() {
            return new n_2(builder.build());
        }
    }
}
