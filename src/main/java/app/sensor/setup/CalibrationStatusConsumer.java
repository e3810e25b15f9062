/*
 * Maps each sensor status sent to the calibration screen onto its controls and state. It may first
 * submit a pending calibration, then switches on the status ordinal. Depending on the ordinal it
 * disables the controls, shows the stopped alert, or sets sensorOk and a calibration status code
 * along with an optional warm-up end time. The end time comes from
 * GlucoseUnits.getWarmupEndSeconds and is shown as 24-hour HH:mm in the device's default time
 * zone.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;

import android.view.View;

import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CalibrationStatusConsumer implements Consumer {
    public final CalibrationFragment fragment;
    public CalibrationStatusConsumer(CalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) {
        String endTime = "";
        final CGMService.SensorStatus sensorStatus = (CGMService.SensorStatus )o;
        long timeMinutes;
        // The retry check runs before the switch: a RUNNING status with retryCount at 1 (set by
        // CalibrationErrorHandler) submits the calibration whatever branch follows.
        if (sensorStatus == CGMService.SensorStatus.RUNNING && this.fragment.retryCount == 1) {
            CalibrationFragment.submitCalibration(this.fragment);
        }
        // cases are SensorStatus ordinals
        switch (sensorStatus.ordinal()) {
            // Ordinals 0, 1 and 15 make statusMessage visible without setting its text, and
            // disable start, calibrate and submit.
            case 0:
            case 1:
            case 15:
                this.fragment.binding.statusMessage.setVisibility(View.VISIBLE);
                this.fragment.binding.startButton.setEnabled(false);
                this.fragment.binding.calibrateButton.setEnabled(false);
                this.fragment.binding.calibrateButton.setBackgroundColor(this.fragment.getResources().getColor(R.color.pair_screen_gn_text));
                this.fragment.binding.submitButton.
                        setBackground(this.fragment.getResources().getDrawable(R.drawable.button_border_disable));
                break;
            case 2:
                this.fragment.binding.statusMessage.setVisibility(View.VISIBLE);
                this.fragment.binding.statusMessage.setText(R.string.sensor_stopped_alert);
                this.fragment.binding.startButton.setEnabled(false);
                this.fragment.binding.calibrateButton.setEnabled(false);
                this.fragment.binding.calibrateButton.setBackgroundColor(this.fragment.getResources().getColor(R.color.pair_screen_gn_text));
                this.fragment.binding.submitButton.
                        setBackground(this.fragment.getResources().getDrawable(R.drawable.button_border_disable));
                break;
            // Ordinal 4 always shows the end time and marks the sensor not OK with status code 2,
            // without checking whether the end has passed, unlike the default branch.
            case 4:
                long endTimeSeconds = GlucoseUnits.getWarmupEndSeconds(this.fragment.getContext());
                Date date = new Date(TimeUnit.SECONDS.toMillis(endTimeSeconds));
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                endTime = sdf.format(date);

                this.fragment.sensorOk = false;
                CalibrationFragment.updateCalibrationStatus(this.fragment, 2);
                this.fragment.binding.timeText.setVisibility(View.VISIBLE);
                this.fragment.binding.timeText.setText(endTime);
                return;
            // Ordinal 6 marks the sensor OK with status code 3 and hides the end time.
            case 6:
                this.fragment.sensorOk = true;
                CalibrationFragment.updateCalibrationStatus(this.fragment, 3);
                this.fragment.binding.timeText.setVisibility(View.GONE);
                break;
            default:
                endTimeSeconds = GlucoseUnits.getWarmupEndSeconds(this.fragment.getContext());
                date = new Date(TimeUnit.SECONDS.toMillis(endTimeSeconds));
                sdf = new SimpleDateFormat("HH:mm");
                endTime = sdf.format(date);
                // Both sides are truncated to whole minutes before subtracting. An end of 600 s
                // with a clock of 540 000 ms gives 10 - 9 = 1, while an end of 119 s with a clock
                // of 60 000 ms gives 1 - 1 = 0 even though 59 s remain.
                timeMinutes = TimeUnit.SECONDS.toMinutes(endTimeSeconds) -
                        TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());

                // Zero or negative counts as warm-up over: the sensor is marked OK with status
                // code 0, and timeText is left untouched.
                if (timeMinutes <= 0) {
                    this.fragment.sensorOk = true;
                    CalibrationFragment.updateCalibrationStatus(this.fragment, 0);
                    return;
                }
                // Time still remains, so status code 1 applies and the HH:mm end time is shown.
                this.fragment.sensorOk = false;
                CalibrationFragment.updateCalibrationStatus(this.fragment, 1);
                this.fragment.binding.timeText.setVisibility(View.VISIBLE);
                this.fragment.binding.timeText.setText(endTime);
                break;
        }
    }
}
