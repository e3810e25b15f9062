/*
 * When the sensor code dialog is confirmed, it dismisses the activity's pairingDialog and passes
 * the scanned sensor lot to QR2Activity.connectSensor.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;
import melsatro.co.uk.infinivocgm.models.uiModels.SensorBarcodeInfoModel;

import app.ui.handlers.SensorCodeConfirmDialog;

public class SensorLotConfirmListener implements SensorCodeConfirmDialog.ConfirmListener {
    public final QR2Activity activity;

    public SensorLotConfirmListener(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public void onConfirm() {
        this.activity.pairingDialog.dismiss();
        SensorBarcodeInfoModel sensorBarcodeInfoModel = this.activity.sensorBarcodeInfo;
        // If no barcode info is stored, connectSensor receives null instead of a lot.
        String sensorLot = sensorBarcodeInfoModel == null ? null : sensorBarcodeInfoModel.getSensorLot();
        QR2Activity.connectSensor(this.activity, sensorLot);
    }
}
