/*
 * Error callback for the factory code write started by LotCodeConsumer. It ignores the throwable,
 * shows a short start-up error toast and hides the status view.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;

import android.view.View;
import android.widget.Toast;

import com.infinovo.androidmixp3share.R;

import io.reactivex.functions.Consumer;

public class StartupErrorConsumer implements Consumer {
    public final SensorIdFragment fragment;

    public StartupErrorConsumer(SensorIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        Toast.makeText(this.fragment.getContext(), this.fragment.getResources().
                getString(R.string.startup_start_cgm_error), Toast.LENGTH_SHORT).show();
        this.fragment.binding.statusView.setVisibility(View.GONE);
    }
}
