/*
 * Its b callback ignores the device and logs through the held manager's t, at priority 4
 * (android.util.Log.INFO), that Battery Level notifications are on.
 */
package app.ble.battery;

import android.bluetooth.BluetoothDevice;

import k.a.a.a.t0.i_2;

public final class BatteryNotifyEnabledListener implements i_2 {
    public final BatteryBleManager manager;

    public BatteryNotifyEnabledListener(BatteryBleManager batteryBleManager) {
        this.manager = batteryBleManager;
    }

    @Override
    public final void b(BluetoothDevice bluetoothDevice) {
        this.manager.t(4, "Battery Level notifications enabled");
    }
}
