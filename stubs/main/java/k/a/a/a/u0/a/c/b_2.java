// Stands for no.nordicsemi.android.ble.common.callback.cgm.CGMSpecificOpsControlPointDataCallback (shrunk
// k.a.a.a.u0.a.c.b): g = onCGMSpecificOpsOperationCompleted, k = onCGMSpecificOpsOperationError,
// i = onCGMSpecificOpsResponseReceivedWithCrcError; the Data is handed on as the shrunk k.a.a.a.v0.a.
package k.a.a.a.u0.a.c;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.common.callback.cgm.CGMSpecificOpsControlPointDataCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class b_2 extends CGMSpecificOpsControlPointDataCallback {
    public abstract void g(BluetoothDevice device, int requestCode, boolean secured);

    /**
     * Empty by default, so errors are dropped unless overridden; the library keeps this abstract.
     */
    public void k(BluetoothDevice device, int requestCode, int errorCode, boolean secured) {
    }

    public void i(BluetoothDevice device, k.a.a.a.v0.a data) {
        i(device, (Data) data);
    }

    public void i(BluetoothDevice device, Data data) {
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        onDataReceived(device, k.a.a.a.v0.a.of(data));
    }

    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);
    }

    @Override
    public void onCGMSpecificOpsOperationCompleted(BluetoothDevice device, int requestCode, boolean secured) {
        g(device, requestCode, secured);
    }

    @Override
    public void onCGMSpecificOpsOperationError(BluetoothDevice device, int requestCode, int errorCode, boolean secured) {
        k(device, requestCode, errorCode, secured);
    }

    @Override
    public void onCGMSpecificOpsResponseReceivedWithCrcError(BluetoothDevice device, Data data) {
        i(device, k.a.a.a.v0.a.of(data));
    }
}
