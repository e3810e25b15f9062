// Stands for no.nordicsemi.android.ble.callback.SuccessCallback (shrunk k.a.a.a.t0.i): b = onRequestCompleted.
package k.a.a.a.t0;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.SuccessCallback;

public interface i_2 extends SuccessCallback {
    void b(BluetoothDevice device);

    @Override
    default void onRequestCompleted(BluetoothDevice device) {
        b(device);
    }
}
