/*
 * Resets the calibration fragment's UI each time the stream emits and ignores the emitted value,
 * so any item type can drive the refresh.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;

import io.reactivex.functions.Consumer;

public class CalibrationRefreshConsumer implements Consumer<Object> {
    public final CalibrationFragment fragment;

    public CalibrationRefreshConsumer(CalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        this.fragment.resetCalibrationUi();
    }
}
