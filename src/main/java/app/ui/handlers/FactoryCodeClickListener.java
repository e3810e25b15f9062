/*
 * Checks the factory calibration code typed into the host form. When the code is valid, it hides
 * the keyboard, dismisses the pairing dialog, shows the progress bar and asks the view model for
 * the sensor lot coefficient for that sensor and code. A sensor lot must already be known from the
 * activity's barcode info. Without one, or when the code fails a check, a toast explains why and
 * nothing else happens. The response is handled by a SensorLotCoefficientConsumer given the same
 * sensor id and code.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.uiModels.SensorBarcodeInfoModel;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import app.ble.cgm.CalibrationCodeChecker;
import app.export.excel.GlucoseUnits;
import app.pairing.Qr2CallbackHolder;
import app.pairing.SensorLotCoefficientConsumer;

import com.infinovo.androidmixp3share.R;

import g.a.s.b.a;

public final class FactoryCodeClickListener implements View.OnClickListener {
    public final CalibrationHost host;
    public final CalibrationHost.DialogCallback callback;

    @Override
    public final void onClick(View v) {
        CalibrationHost host = this.host;
        CalibrationHost.DialogCallback callback = this.callback;
        if (callback != null) {
            String code = host.form.codeView.getPwd();
            View factoryCodeView = host.form.codeView;
            Qr2CallbackHolder holder = (Qr2CallbackHolder) callback;
            boolean validate = false;
            // The check uses the lot from sensorBarcodeInfo, but the id actually sent is read
            // separately from pairingDialog.sensorInfo further down.
            String sensorLot = holder.activity.sensorBarcodeInfo == null ? null : holder.activity.sensorBarcodeInfo.getSensorLot();
            if (sensorLot != null && !sensorLot.isEmpty()) {
                // Checks run in order: empty, GlucoseUnits.isValidFormat, then shorter than four
                // characters. All three give the factory_id_empty_alert message. For example, a
                // two-character code gets that alert whichever of the later checks catches it, and
                // never reaches CalibrationCodeChecker.
                if (code.isEmpty() || !GlucoseUnits.isValidFormat(code) || code.length() < 4) {
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.factory_id_empty_alert), 0).show();
                } else if (!CalibrationCodeChecker.isValidCalibrationCode(code)) {
                    Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.factory_cali_code_error), 0).show();
                } else {
                    validate = true;
                }
            } else {
                Toast.makeText(holder.activity, holder.activity.getResources().getString(R.string.startup_enter_sensor_id), 0).show();
            }
            if (validate) {
                InputMethodManager mgr = (InputMethodManager) holder.activity.getSystemService(Service.INPUT_METHOD_SERVICE);
                // The keyboard is hidden before the dialog is dismissed, while the code view's
                // window token is still valid.
                mgr.hideSoftInputFromWindow(factoryCodeView.getWindowToken(), 0);
                SensorBarcodeInfoModel sensorInfo = holder.activity.pairingDialog.sensorInfo;
                // If the pairing dialog holds no sensor info, a null sensor id is sent along with
                // the code.
                String sensorIdText = sensorInfo == null ? null : sensorInfo.getSensorLot();
                holder.activity.pairingDialog.dismiss();
                holder.activity.progressBar.setVisibility(View.VISIBLE);
                holder.activity.viewModel.requestSensorLotCodeCoefficient(sensorIdText, code).v(g.a.v.a.c).o(g.a.o.a.a.a()).t(new SensorLotCoefficientConsumer(holder.activity, sensorIdText, code), a.e_4, a.c, a.d);
            }
        }
    }

    public FactoryCodeClickListener(CalibrationHost host, CalibrationHost.DialogCallback callback) {
        this.host = host;
        this.callback = callback;
    }
}
