/*
 * Failure listener for reading the CGM Status characteristic. It passes a fixed warning-level
 * message to the client's t method and ignores the device and status.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import k.a.a.a.t0.d_2;

public final class CgmStatusReadFailureCallback implements d_2 {

    public final BleCallbacks owner;

    public CgmStatusReadFailureCallback(final BleCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final BluetoothDevice device,
                        final int status) {
        owner.client.t(Log.WARN, "Could not read CGM Status characteristic");
    }
}
