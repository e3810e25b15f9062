// Stands for no.nordicsemi.android.ble.BleManagerCallbacks (shrunk k.a.a.a.z): the device callbacks a BleManager reports to.
package k.a.a.a;

import no.nordicsemi.android.ble.BleManagerCallbacks;

public interface z extends BleManagerCallbacks {
}
