/*
 * Handles the sensor ID form submission. For device type 1 it clears the stored factory-code
 * preferences and starts the sensor at once. Otherwise it validates the sensor ID and the factory
 * code, showing a toast for the first problem found. When both pass, it shows a loading layout and
 * requests the lot code coefficient, and the result goes to LotCodeConsumer observed on the main
 * thread.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;

import android.view.View;
import android.widget.Toast;

import app.ble.cgm.CalibrationCodeChecker;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import g.a.o.a.AndroidSchedulers;

public final class SensorIdSubmitClickListener implements View.OnClickListener {
    public final SensorIdFragment fragment;

    public SensorIdSubmitClickListener(SensorIdFragment sensorIdFragment) {
        this.fragment = sensorIdFragment;
    }

    @Override
    public final void onClick(View view) {
        SensorIdFragment fragment = this.fragment;
        boolean valid = true;
        // Cleared on every submit, before any check, so no coefficient from an earlier attempt
        // stays on the fragment.
        fragment.coefficientModel = null;
        String sensorId = fragment.binding.sensorIdTextView.getText().toString();
        // Device type 1 skips all validation and the coefficient request.
        if (AppPrefs.getInt2(fragment.getContext(), "i3_device_yes", 0) == 1) {
            AppPrefs.remove2(fragment.getContext(), "factory_id");
            AppPrefs.remove2(fragment.getContext(), "factory_id_original");
            AppPrefs.remove2(fragment.getContext(), "factory_id_coefficient");
            AppPrefs.remove2(fragment.getContext(), "factory_id_coefficient_id");
            fragment.startSensor(sensorId);
            return;
        }
        // Read once into a final local so the same code goes to the request and to
        // LotCodeConsumer.
        final String factoryCode = fragment.binding.factoryIdTextView.getText().toString();
        String enteredSensorId = fragment.binding.sensorIdTextView.getText().toString();
        // The checks form an else-if chain, so only the first failing check shows a toast; toast
        // duration 0 is the short length.
        if (enteredSensorId.isEmpty()) {
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.startup_enter_sensor_id), 0).show();
            valid = false;
        } else if (!CalibrationCodeChecker.isValidSensorId(enteredSensorId)) {
            Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.startup_sensor_id_error), 0).show();
            valid = false;
        } else {
            String enteredFactoryCode = fragment.binding.factoryIdTextView.getText().toString();
            // This step only rejects empty, non-numeric or under-four-character codes; every
            // further rule is left to isValidFactoryCode.
            if (enteredFactoryCode.isEmpty() || !GlucoseUnits.isNumeric(enteredFactoryCode) || enteredFactoryCode.length() < 4) {
                Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.factory_id_empty_alert), 0).show();
                valid = false;
            } else if (!CalibrationCodeChecker.isValidFactoryCode(enteredFactoryCode)) {
                Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.factory_cali_code_error), 0).show();
                valid = false;
            }
        }
        if (valid) {
            fragment.binding.loadingLayout.setVisibility(0);
            // sensorId was read from the same text view as enteredSensorId, so the request uses
            // the value that was validated.
            fragment.viewModel.requestSensorLotCodeCoefficient(sensorId, factoryCode).v(g.a.v.a.c).o(AndroidSchedulers.mainThread())
                    .t(new LotCodeConsumer(fragment, sensorId, factoryCode), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d);
        }
    }
}
