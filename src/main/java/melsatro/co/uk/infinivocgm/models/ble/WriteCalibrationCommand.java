/*
 * Holds an int result read through data.c(0x11, 0x2) when a packet arrives, plus a calibration
 * validity status that only the setter changes.
 */
package melsatro.co.uk.infinivocgm.models.ble;

import android.bluetooth.BluetoothDevice;

import k.a.a.a.w0.a;

public class WriteCalibrationCommand extends a {

    private int result;
    /**
     * onDataReceived never touches this field, so it stays 0 unless a caller sets it.
     */
    private int calibrationValidStatus;

    public int getCalibrationValidStatus() {
        return calibrationValidStatus;
    }

    public int getResult() {
        return result;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);
        result = data.c(0x11, 0x2);
    }

    public void setCalibrationValidStatus(int calibrationValidStatus) {
        this.calibrationValidStatus = calibrationValidStatus;
    }
}
