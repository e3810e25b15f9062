/*
 * Turns history progress pairs into UI on HomeScreenActivity and keeps the get_history_data_ing
 * preference in step with them. Any pair other than (0, 0) marks retrieval as running and shows
 * the progress views, using first as the progress and second as the maximum. The pair (0, 0) marks
 * it stopped, hides the views and refreshes the readings.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.HomeScreenActivity;

import android.util.Pair;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.export.excel.AppPrefs;

import com.infinovo.androidmixp3share.R;

public class HistoryProgressConsumer implements g.a.r.e_2 {
    public final HomeScreenActivity activity;

    public HistoryProgressConsumer(HomeScreenActivity homeScreenActivity) {
        this.activity = homeScreenActivity;
    }

    @Override
    public void accept(Object o) {
        Pair<Integer, Integer> pair = (Pair<Integer, Integer>) o;
        // (0, 0) signals that history retrieval has finished.
        if (pair.first.intValue() == 0 && pair.second.intValue() == 0) {
            AppPrefs.putBoolean2(this.activity.getApplicationContext(), "get_history_data_ing", false);
            this.activity.findViewById(R.id.snack_bar).setVisibility(8);
            this.activity.viewModel.readings.refresh();
            return;
        }
        // Example: (3, 10) stores true, shows the bar, fills the format string with 3 and 10, and
        // sets the bar to 3 out of a maximum of 10.
        AppPrefs.putBoolean2(this.activity.getApplicationContext(), "get_history_data_ing", true);
        this.activity.findViewById(R.id.snack_bar).setVisibility(0);
        ((TextView) this.activity.findViewById(R.id.progress_text)).setText(String.format(this.activity.getString(R.string.home_screen_retrieving_missed_readings_count), pair.first, pair.second));
        ((TextView) this.activity.findViewById(R.id.progress_text)).setTextColor(this.activity.getResources().getColor(R.color.chart_bg_indicator));
        ((ProgressBar) this.activity.findViewById(R.id.history_progress)).setMax(pair.second.intValue());
        ((ProgressBar) this.activity.findViewById(R.id.history_progress)).setProgress(pair.first.intValue());
    }
}
