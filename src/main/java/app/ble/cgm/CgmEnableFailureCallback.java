/*
 * Failure listener for enabling Continuous Glucose Measurement notifications. It passes a
 * warning-level message that includes the status code to the owning client's t method.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import k.a.a.a.t0.d_2;

public final class CgmEnableFailureCallback implements d_2 {

    public final BleCallbacks owner;

    public CgmEnableFailureCallback(final BleCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public final void a(final BluetoothDevice device,
                        final int status) {
        owner.client.t(Log.WARN,
                "Failed to enable Continuous Glucose Measurement notifications (" + status + ")");
    }
}
