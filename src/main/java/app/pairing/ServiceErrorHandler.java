/*
 * Handles an error from the history download progress stream by logging its message and setting
 * the get_history_data_ing flag in AppPrefs to false, so the download no longer reads as running.
 */
package app.pairing;

import android.util.Log;
import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;

// The history download progress failed: the download is no longer running.
public final class ServiceErrorHandler implements g.a.r.e_2 {
    public final SingleActivity activity;

    public ServiceErrorHandler(SingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        Log.e("SingleActivity", "history progress error: " + throwable.getMessage());
        AppPrefs.putBoolean2(activity.getApplicationContext(), "get_history_data_ing", false);
    }
}
