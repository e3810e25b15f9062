package app.sensor.setup;

import melsatro.co.uk.infinivocgm.models.ble.WriteCalibrationCommand;
import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;

// Result of a calibration: a value the checks refused (BG mismatch, reminder) is shown as the calibration status;
// an accepted one resets the calibration form.
public class HistoryDataObserver implements g.a.r.e_2 {
    public final CalibrationFragment fragment;
    public final long calibrationTime;

    public HistoryDataObserver(CalibrationFragment fragment, long calibrationTime) {
        this.fragment = fragment;
        this.calibrationTime = calibrationTime;
    }

    @Override
    public void accept(Object o) {
        WriteCalibrationCommand command = (WriteCalibrationCommand) o;
        if (command.getCalibrationValidStatus() != 0) {
            CalibrationFragment.updateCalibrationStatus(fragment, command.getCalibrationValidStatus());
        } else {
            fragment.resetCalibrationUi();
        }
    }
}
