/*
 * Error listener that logs each failing device together with its error code to the Android error
 * log.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

public class OpenErrorLogger implements k.a.a.a.t0.d_2 {
    public OpenErrorLogger(BleCallbacks bleCallbacks) {

    }

    @Override
    public void a(BluetoothDevice device, int errorCode) {
        Log.e("easurement打开错误", "device是" + device + "----status是" + errorCode);
    }
}
