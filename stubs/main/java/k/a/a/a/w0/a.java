// Stands for no.nordicsemi.android.ble.response.ReadResponse (shrunk k.a.a.a.w0.a): the received Data is handed on as the
// shrunk k.a.a.a.v0.a.
package k.a.a.a.w0;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.response.ReadResponse;

public class a extends ReadResponse {
    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        onDataReceived(device, k.a.a.a.v0.a.of(data));
    }

    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);
    }
}
