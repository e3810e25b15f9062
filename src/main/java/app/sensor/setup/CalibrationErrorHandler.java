/*
 * Error callback for the calibration stream: it logs the throwable, sets retryCount to 1 and
 * restarts communication.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;

import io.reactivex.functions.Consumer;

public class CalibrationErrorHandler implements Consumer {
    public final CalibrationFragment fragment;

    public CalibrationErrorHandler(CalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        ((Throwable)o).printStackTrace();
        // CalibrationStatusConsumer submits the calibration on the next RUNNING status only while
        // retryCount is 1.
        fragment.retryCount = 1;
        fragment.viewModel4.restartComms();
    }
}
