/*
 * Click handler that moves the fragment's navigation along the sensor_id_start_to_input_sensor
 * action, with no arguments or options.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.infinovo.androidmixp3share.R;

public final class SensorIdNavClickListener implements View.OnClickListener {
    public final SensorIdFragment fragment;

    public SensorIdNavClickListener(SensorIdFragment sensorIdFragment) {
        this.fragment = sensorIdFragment;
    }

    @Override
    public final void onClick(View view) {
        NavHostFragment.findNavController(this.fragment).navigate(R.id.sensor_id_start_to_input_sensor, null, null);
    }
}
