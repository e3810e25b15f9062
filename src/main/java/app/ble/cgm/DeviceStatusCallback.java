/*
 * Failure callback for the vendor key characteristic subscription; it only logs the device and the
 * status code at error level.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

public class DeviceStatusCallback implements k.a.a.a.t0.d_2 {

    public DeviceStatusCallback(BleCallbacks bleCallbacks) {

    }

    @Override
    public void a(BluetoothDevice device, int status) {
        Log.e("","device是"+device+"----status是"+status);
    }
}
