/*
 * Handles the add-sensor screen's forward tap. While a pairing is in progress it only shows a
 * short wait toast; otherwise it fires the fragment's next button and then navigates to the
 * select-method destination.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.AddSensorFragment;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.infinovo.androidmixp3share.R;

public final class AddSensorNextClickListener implements View.OnClickListener {
    public final AddSensorFragment fragment;

    public AddSensorNextClickListener(AddSensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.isPairing) {
            Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.connecting_wait), Toast.LENGTH_SHORT).show();
        } else {
            // performClick runs the next button's own click listener synchronously, so that work
            // finishes before the navigation below starts.
            fragment.binding.nextButton.performClick();
            NavHostFragment.findNavController(fragment).navigate(R.id.add_sensor_to_select_method, null, null);
        }
    }
}
