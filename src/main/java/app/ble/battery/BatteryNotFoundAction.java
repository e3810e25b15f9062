/*
 * Its a callback ignores both the device and the int and logs through the manager's t, at priority
 * 5, that the Battery Level characteristic is missing.
 */
package app.ble.battery;

import android.bluetooth.BluetoothDevice;

import k.a.a.a.t0.d_2;

public final class BatteryNotFoundAction implements d_2 {
    public final BatteryBleManager manager;

    public BatteryNotFoundAction(BatteryBleManager batteryBleManager) {
        this.manager = batteryBleManager;
    }

    @Override
    public final void a(BluetoothDevice bluetoothDevice, int i) {
        this.manager.t(5, "Battery Level characteristic not found");
    }
}
