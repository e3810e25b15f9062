/*
 * Handles the sensor's reply to a factory calibration code write on the sensor id screen. On
 * result 1 it stores the new code zero-padded, then stores the coefficient, original code and lot
 * code id from the fragment's coefficient model. It then logs these values and starts the sensor
 * with the lot it was given. Any other result shows an error toast and hides the status view.
 * LotCodeConsumer creates it with the code it wrote and the lot taken from the coefficient model.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.models.ble.WriteFactoryCalibrationCodeCommand;
import melsatro.co.uk.infinivocgm.models.uiModels.SensorLotCodeCoefficientModel;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.export.excel.AppPrefs;

import com.infinovo.androidmixp3share.R;

import io.reactivex.functions.Consumer;

import java.util.Locale;

public class FactoryCodeResultConsumer implements Consumer {
    public final SensorIdFragment fragment;
    public final int factoryCode;
    public final String sensorLot;

    public FactoryCodeResultConsumer(SensorIdFragment fragment, int factoryCode, String sensorLot) {
        this.fragment = fragment;
        this.factoryCode = factoryCode;
        this.sensorLot = sensorLot;
    }

    @Override
    public void accept(Object o) {
        if (((WriteFactoryCalibrationCodeCommand)o).getResult() == 1) {
            // Pads to four digits with English digits, so 37 becomes 0037, while a code of 12345
            // is kept whole.
            String newCode = String.format(Locale.ENGLISH, "%04d", factoryCode);
            AppPrefs.putString2(this.fragment.getContext(), "factory_id", newCode);

            // A fresh model is created when none is set, so the getters below do not hit null, but
            // the values then come from that empty new model.
            if (null == this.fragment.coefficientModel) {
                this.fragment.coefficientModel = new SensorLotCodeCoefficientModel();
            }

            String coefficient = this.fragment.coefficientModel.getSensorCodeCoefficientString();
            String originalCode = this.fragment.coefficientModel.getSensorFactorCodeOriginal();
            String lotCodeId = this.fragment.coefficientModel.getLotCodeId();
            // requireContext throws IllegalStateException if the fragment is detached, whereas the
            // write above used getContext.
            AppPrefs.putString2(this.fragment.requireContext(), "factory_id_coefficient", coefficient);
            AppPrefs.putString2(this.fragment.requireContext(), "factory_id_coefficient_id", lotCodeId);
            AppPrefs.putString2(this.fragment.requireContext(), "factory_id_original", originalCode);

            Log.i("SensorIdFragment", String.format("sendFactoryCaliCode accept fCode=%s, coefficient=%s, fCodeNew=%s, lotCodeId=%s",
                    originalCode, coefficient, newCode, lotCodeId));

            this.fragment.startSensor(this.sensorLot);
        } else {
            Toast.makeText(this.fragment.getContext(), this.fragment.getResources().
                    getString(R.string.factory_cali_code_error), Toast.LENGTH_LONG).show();
            this.fragment.binding.statusView.setVisibility(View.GONE);
        }
    }
}
