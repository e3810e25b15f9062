// Stands for no.nordicsemi.android.ble.common.profile.battery.BatteryLevelCallback (shrunk k.a.a.a.u0.b.b.a):
// c = onBatteryLevelChanged.
package k.a.a.a.u0.b.b;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.common.profile.battery.BatteryLevelCallback;

public interface a extends BatteryLevelCallback {
    void c(BluetoothDevice device, int batteryLevel);

    @Override
    default void onBatteryLevelChanged(BluetoothDevice device, int batteryLevel) {
        c(device, batteryLevel);
    }
}
