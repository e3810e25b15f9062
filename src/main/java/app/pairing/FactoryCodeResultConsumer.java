/*
 * Handles the sensor's reply to a factory calibration code write on QR2Activity. A result of 1
 * saves the padded factory id and the activity's lot coefficient details to preferences, logs
 * them, and continues with QR2Activity.connectSensor using the factory code. Any other result
 * shows a long error toast, hides the progress bar and posts FactoryCodeRetryTask, which calls
 * startScanner after 500 ms.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;
import melsatro.co.uk.infinivocgm.models.ble.WriteFactoryCalibrationCodeCommand;
import melsatro.co.uk.infinivocgm.models.uiModels.SensorLotCodeCoefficientModel;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.export.excel.AppPrefs;

import com.infinovo.androidmixp3share.R;

import java.util.Locale;

public class FactoryCodeResultConsumer implements g.a.r.e_2 {
    public final QR2Activity activity;
    public final int factoryId;
    public final String factoryCode;

    public FactoryCodeResultConsumer(QR2Activity qR2Activity, int i, String str) {
        this.activity = qR2Activity;
        this.factoryId = i;
        this.factoryCode = str;
    }

    @Override
    public void accept(Object o) {
        WriteFactoryCalibrationCodeCommand writeFactoryCalibrationCodeCommand = (WriteFactoryCalibrationCodeCommand) o;
        if (writeFactoryCalibrationCodeCommand.getResult() == 1) {
            // Pads the id to at least four digits, with Locale.ENGLISH keeping the digits ASCII:
            // 42 becomes "0042", while 12345 stays "12345".
            String format = String.format(Locale.ENGLISH, "%04d", Integer.valueOf(this.factoryId));
            AppPrefs.putString2(this.activity, "factory_id", format);
            QR2Activity qR2Activity = this.activity;
            // If no coefficient model is set, a new default one is stored so the three getters
            // below have an object to call.
            if (qR2Activity.sensorLotCoefficient == null) {
                qR2Activity.sensorLotCoefficient = new SensorLotCodeCoefficientModel();
            }
            String sensorCodeCoefficientString = this.activity.sensorLotCoefficient.getSensorCodeCoefficientString();
            String sensorFactorCodeOriginal = this.activity.sensorLotCoefficient.getSensorFactorCodeOriginal();
            String lotCodeId = this.activity.sensorLotCoefficient.getLotCodeId();
            AppPrefs.putString2(this.activity, "factory_id_coefficient", sensorCodeCoefficientString);
            AppPrefs.putString2(this.activity, "factory_id_coefficient_id", lotCodeId);
            AppPrefs.putString2(this.activity, "factory_id_original", sensorFactorCodeOriginal);
            String str = QR2Activity.LOG_TAG;
            Log.i(QR2Activity.LOG_TAG, String.format("sendFactoryCaliCode accept fCode=%s, coefficient=%s, fCodeNew=%s, lotCodeId=%s", sensorFactorCodeOriginal, sensorCodeCoefficientString, format, lotCodeId));
            QR2Activity.connectSensor(this.activity, this.factoryCode);
            return;
        }
        QR2Activity qR2Activity2 = this.activity;
        Toast.makeText(qR2Activity2, qR2Activity2.getResources().getString(R.string.factory_cali_code_error), 1).show();
        this.activity.progressBar.setVisibility(8);
        new Handler().postDelayed(new FactoryCodeRetryTask(this), 500L);
    }
}
