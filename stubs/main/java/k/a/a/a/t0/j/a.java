// Stands for no.nordicsemi.android.ble.callback.profile.ProfileReadResponse (shrunk k.a.a.a.t0.j.a): the received Data is
// handed on as the shrunk k.a.a.a.v0.a.
package k.a.a.a.t0.j;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.data.Data;

public class a extends ProfileReadResponse {
    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        onDataReceived(device, k.a.a.a.v0.a.of(data));
    }

    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);
    }
}
