package app.sensor.setup;

import android.view.View;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;

// Back from the sensor id page (opened from the QR page): go back to the previous screen.
public class SensorIdBackClickListener implements View.OnClickListener {
    public final SensorIdFragment fragment;

    public SensorIdBackClickListener(SensorIdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requireActivity().onBackPressed();
    }
}
