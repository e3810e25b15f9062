// Stands for no.nordicsemi.android.ble.callback.FailCallback (shrunk k.a.a.a.t0.d): a = onRequestFailed.
package k.a.a.a.t0;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.FailCallback;

public interface d_2 extends FailCallback {
    void a(BluetoothDevice device, int status);

    @Override
    default void onRequestFailed(BluetoothDevice device, int status) {
        a(device, status);
    }
}
