/*
 * Receives the list that ResumeAlarmCallable returns and logs its size under the CgmFragment tag;
 * an empty list logs 0 rather than being skipped.
 */
package app.ui.handlers;

import android.util.Log;
import java.util.List;

// Logs how many snoozed alarms were resumed.
public final class ResumeAlarmResultConsumer implements g.a.r.e_2 {
    public static final ResumeAlarmResultConsumer INSTANCE = new ResumeAlarmResultConsumer();

    @Override
    public void accept(Object o) {
        Log.i("CgmFragment", "resumed alarms: " + ((List) o).size());
    }
}
