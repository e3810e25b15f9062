/*
 * Passes record-access events from its base callback to the client's g_3, cast to CgmBleCallbacks.
 * Received data is first described with CalibrationCodeChecker.parseRecordAccess and passed with
 * 10 to the client's t. d always calls onOperationCompleted, a does too unless the request code is
 * 3, and l passes 5 and an error message to t before sending the error on.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothDevice;

public class RecordAccessBleCallback extends  k.a.a.a.u0.a.a {
    public final BleCallbacks owner;

    public RecordAccessBleCallback(BleCallbacks owner) {
        super();
        this.owner=owner;

    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        this.owner.client.t(10, "\"" + CalibrationCodeChecker.parseRecordAccess(data) + "\" received");
        super.onDataReceived(device, data);
    }

    /**
     * The body is empty, so this event is dropped.
     */
    @Override
    public void b(BluetoothDevice device, int requestCode) {
    }

    @Override
    public void d(BluetoothDevice device, int requestCode) {
        ((CgmBleCallbacks) this.owner.client.g_3).onOperationCompleted(device);
    }

    @Override
    public void a(BluetoothDevice device, int requestCode) {

        // Request code 3 is the abort operation
        if (requestCode != 3) {
            ((CgmBleCallbacks) this.owner.client.g_3).onOperationCompleted(device);
        } else {
            ((CgmBleCallbacks) this.owner.client.g_3).onOperationAborted(device);
        }

    }

    @Override
    public void l(BluetoothDevice device, int requestCode, int errorCode) {
        this.owner.client.t(5, "Record Access operation failed (error " + errorCode + ")");
        // Error code 2 goes to onOperationNotSupported, and any other code, 0 included, goes to
        // onOperationFailed.
        if (errorCode == 2) {
            ((CgmBleCallbacks) this.owner.client.g_3).onOperationNotSupported(device);
        } else {
            ((CgmBleCallbacks) this.owner.client.g_3).onOperationFailed(device);
        }
    }
}
