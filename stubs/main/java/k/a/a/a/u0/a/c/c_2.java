// Stands for no.nordicsemi.android.ble.common.callback.cgm.CGMStatusDataCallback (shrunk k.a.a.a.u0.a.c.c; inferred).
package k.a.a.a.u0.a.c;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.common.callback.cgm.CGMStatusDataCallback;
import no.nordicsemi.android.ble.common.profile.cgm.CGMTypes;

public abstract class c_2 extends CGMStatusDataCallback {
    /**
     * Empty body drops each status; the library leaves this method to subclasses.
     */
    @Override
    public void onContinuousGlucoseMonitorStatusChanged(BluetoothDevice device, CGMTypes.CGMStatus status,
                                                        int timeOffset, boolean secured) {
    }
}
