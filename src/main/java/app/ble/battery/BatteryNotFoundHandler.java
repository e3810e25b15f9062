/*
 * Behaves like BatteryNotFoundAction: a ignores its arguments and logs, at priority 5 through the
 * held manager's t, the missing Battery Level characteristic.
 */
package app.ble.battery;

import android.bluetooth.BluetoothDevice;

import k.a.a.a.t0.d_2;

public final class BatteryNotFoundHandler implements d_2 {
    public final BatteryBleManager manager;

    public BatteryNotFoundHandler(BatteryBleManager batteryBleManager) {
        this.manager = batteryBleManager;
    }

    @Override
    public final void a(BluetoothDevice bluetoothDevice, int i) {
        this.manager.t(5, "Battery Level characteristic not found");
    }
}
