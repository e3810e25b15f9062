// Stands for no.nordicsemi.android.ble.common.callback.cgm.CGMFeatureDataCallback (shrunk k.a.a.a.u0.a.c.a; inferred).
package k.a.a.a.u0.a.c;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.common.callback.cgm.CGMFeatureDataCallback;
import no.nordicsemi.android.ble.common.profile.cgm.CGMTypes;
import no.nordicsemi.android.ble.data.Data;

public abstract class a extends CGMFeatureDataCallback {
    /**
     * Empty here, dropping received features; the library leaves this callback abstract.
     */
    @Override
    public void onContinuousGlucoseMonitorFeaturesReceived(BluetoothDevice device, CGMTypes.CGMFeatures features,
                                                           int type, int sampleLocation, boolean secured) {
    }

    @Override
    public void onContinuousGlucoseMonitorFeaturesReceivedWithCrcError(BluetoothDevice device, Data data) {
    }
}
