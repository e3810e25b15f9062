/*
 * Decodes a lot code with LotCodeReader off the main thread, then checks the result on the main
 * thread. For a valid result it keeps the last twelve characters as the transmitter serial, stores
 * the lot against it and continues to the Bluetooth permission check, which leads on to pairing. A
 * null or invalid result shows the correct-code hint.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

import android.os.AsyncTask;

import app.export.excel.AppPrefs;
import app.export.excel.LotCodeReader;

public class PairingCheckTask extends AsyncTask<String, Integer, String> {
    public final QRActivity activity;
    public final String code;

    public PairingCheckTask(QRActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    protected String doInBackground(String... strings) {
        return LotCodeReader.read(code);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result == null || !activity.isValidQrCode(result)) {
            QRActivity.showCorrectHintDialog(activity);
            return;
        }
        // For example, with a 20-character result, characters 8 to 19 become the serial.
        activity.transmitterSerial = result.substring(result.length() - 12);
        if (activity.transmitterSerial != null) {
            String lot = QRActivity.extractTransmitterLot(activity, result);
            AppPrefs.setTransmitterLotWithSn(activity.getApplicationContext(), activity.transmitterSerial, lot);
            activity.viewfinderView.setAnim(true);
            activity.captureManager.d();
            QRActivity.checkBluetoothPermission(activity);
        } else {
            QRActivity.showCorrectHintDialog(activity);
        }
    }
}
