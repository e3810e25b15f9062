/*
 * Checks whether the newest BgReading in a list is acceptable and returns the answer as a Boolean,
 * with an empty list counting as valid. Only the last element is judged, and earlier readings
 * matter only to the flat-sequence check for calibration readings.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import app.ble.cgm.CalibrationCodeChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReadingValidityCallable implements Callable {
    public final List readings;
    public ReadingValidityCallable(List readings) {
        this.readings = readings;
    }

    @Override
    public final Object call() {
        boolean isValid = true;
        List readings = this.readings;
        if (readings.size() >= 1) {
            BgReading reading = (BgReading) readings.get(readings.size() - 1);
            // A calibration reading fails when it is flagged invalid; otherwise it fails when the
            // window of recent readings forms a flat sequence.
            if (CalibrationCodeChecker.isCalibrationReading(reading)) {
                if (CalibrationCodeChecker.isInvalidCalibration(reading)) {
                    isValid = false;
                } else {
                    // For 20 readings the window is indices 9 to 19, while 5 readings are checked
                    // whole. The window is copied into a new list.
                    List nelms = new ArrayList();
                    // at most the last 11 readings
                    nelms.addAll(readings.size() >= 11 ?
                            readings.subList(readings.size() - 11, readings.size()) : readings);
                    if (CalibrationCodeChecker.hasFlatSequence(nelms)) {
                        isValid = false;
                    }
                }
            } else {
                // A non-calibration reading outside range stays valid. Inside range it fails when
                // it is high, low, or rising while not flat.
                boolean isInRange = CalibrationCodeChecker.isInRange(reading);
                boolean isHigh = CalibrationCodeChecker.isHigh(reading);
                boolean isLow = CalibrationCodeChecker.isLow(reading);
                if (isInRange) {
                    boolean isFlat = CalibrationCodeChecker.isFlat(reading);
                    if (isFlat || !CalibrationCodeChecker.isRising(reading)) {
                        isFlat = false;
                    } else {
                        isFlat = true;
                    }

                    if (isHigh || isLow || isFlat) {
                        isValid = false;
                    }
                }
            }
        }

        return isValid;
    }
}
