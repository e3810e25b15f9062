/*
 * Reacts to a Boolean flag from a stream on the calibration screen. A false value shows the
 * link-lost message and disables the start and calibrate buttons, greys the calibrate button and
 * gives submit the disabled border.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;

import android.view.View;

import com.infinovo.androidmixp3share.R;

import io.reactivex.functions.Consumer;

public class BleOffConsumer implements Consumer {
    public final CalibrationFragment fragment;
    public BleOffConsumer(CalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        // A true value does nothing, and this consumer never re-enables controls it has disabled.
        if (!(Boolean)o) {
            this.fragment.binding.statusMessage.setVisibility(View.VISIBLE);
            this.fragment.binding.statusMessage.setText(R.string.ble_off_link_lost);
            this.fragment.binding.startButton.setEnabled(false);
            this.fragment.binding.calibrateButton.setEnabled(false);
            this.fragment.binding.calibrateButton.setBackgroundColor(this.fragment.getResources().getColor(R.color.pair_screen_gn_text));
            this.fragment.binding.submitButton.
                    setBackground(this.fragment.getResources().getDrawable(R.drawable.button_border_disable));
        }
    }
}
