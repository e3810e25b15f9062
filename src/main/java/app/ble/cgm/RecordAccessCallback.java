/*
 * Turns record-access outcomes delivered through the superclass callback into calls on the
 * CgmBleCallbacks object held in the client's g_3 field. Completion, abort, failure and
 * not-supported each reach their own method, and errors are first logged at priority 5. Raw
 * incoming data is logged as formatted text before the superclass handles it.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.common.callback.RecordAccessControlPointDataCallback;
import no.nordicsemi.android.ble.data.Data;

public class RecordAccessCallback extends k.a.a.a.u0.a.a {
    /**
     * Kept from the constructor; every handler reaches the client through it.
     */
    public final BleCallbacks callbacks;

    public RecordAccessCallback(BleCallbacks bleCallbacks) {
        this.callbacks = bleCallbacks;
    }

    @Override
    public void b(BluetoothDevice device, int responseCode) {

    }

    @Override
    public void a(BluetoothDevice device, int responseCode) {
        // Code 3 becomes an abort; any other code, such as 1, counts as completed.
        if (responseCode != 3) {
            String tag = CgmBleClient.TAG;
            ((CgmBleCallbacks) this.callbacks.client.g_3).onOperationCompleted(device);
            return;
        }
        String tag2 = CgmBleClient.TAG;
        ((CgmBleCallbacks) this.callbacks.client.g_3).onOperationAborted(device);
    }

    /**
     * Reports completion whatever cancel value arrives.
     */
    @Override
    public void d(BluetoothDevice device, int cancel) {
        String tag2 = CgmBleClient.TAG;
        ((CgmBleCallbacks) this.callbacks.client.g_3).onOperationCompleted(device);
    }

    @Override
    public void onRecordAccessOperationError(BluetoothDevice device, int errorCode, int request) {
        CgmBleClient cgmBleClient = this.callbacks.client;
        StringBuilder sb = new StringBuilder();
        sb.append("Record Access operation failed (error ");
        sb.append(request);
        sb.append(")");
        cgmBleClient.log(5, sb.toString());
        // Request 2 becomes not-supported; any other value, such as 4, is a plain failure.
        if (request == 2) {
            ((CgmBleCallbacks) this.callbacks.client.g_3).onOperationNotSupported(device);
        } else {
            ((CgmBleCallbacks) this.callbacks.client.g_3).onOperationFailed(device);
        }
    }

    @Override
    public void onDataReceived(final BluetoothDevice device, final Data data) {
        // Logged before the super call, so the text is written even if that call throws.
        this.callbacks.client.log(10, "\"" + CalibrationCodeChecker.formatRecordAccess(data) + "\" received");
        super.onDataReceived(device, data);
    }
}
