/*
 * Handles a failed history retrieval on HomeScreenActivity. It hides the snack_bar view, sets the
 * get_history_data_ing preference to false so history is no longer marked in progress, and logs
 * the error with its stack trace.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.HomeScreenActivity;

import android.util.Log;

import app.export.excel.AppPrefs;

import com.infinovo.androidmixp3share.R;

public class HistoryErrorConsumer implements g.a.r.e_2 {
    public final HomeScreenActivity activity;

    public HistoryErrorConsumer(HomeScreenActivity homeScreenActivity) {
        this.activity = homeScreenActivity;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        this.activity.findViewById(R.id.snack_bar).setVisibility(8);
        AppPrefs.putBoolean2(this.activity.getApplicationContext(), "get_history_data_ing", false);
        Log.e("devlog", "error while retrieving history: ");
        th.printStackTrace();
    }
}
