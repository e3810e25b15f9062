// Stands for no.nordicsemi.android.ble.callback.DataReceivedCallback (shrunk k.a.a.a.t0.b): the received Data is handed on
// as the shrunk k.a.a.a.v0.a.
package k.a.a.a.t0;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public interface b_2 extends DataReceivedCallback {
    void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data);

    @Override
    default void onDataReceived(BluetoothDevice device, Data data) {
        onDataReceived(device, k.a.a.a.v0.a.of(data));
    }
}
