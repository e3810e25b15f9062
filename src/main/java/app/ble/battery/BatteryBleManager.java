/*
 * Base manager for devices with the standard Battery Service. It holds the service and Battery
 * Level UUIDs and a field for the discovered characteristic. Its callback logs each reported level
 * through t and passes it to the g_3 object, cast to BatteryDeviceInterface. Data that cannot be
 * read as a level is only logged, at priority 5.
 */
package app.ble.battery;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.UUID;

import k.a.a.a.y;

public abstract class BatteryBleManager<T extends BatteryDeviceInterface> extends LoggingBleManager<T> {
    /**
     * Both are 16-bit Bluetooth SIG identifiers expanded onto the standard Bluetooth base UUID.
     */
    public static final UUID BATTERY_LEVEL_UUID = UUID.fromString("00002A19-0000-1000-8000-00805f9b34fb");
    public static final UUID BATTERY_SERVICE_UUID = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");
    public BluetoothGattCharacteristic batteryLevelCharacteristic;
    public k.a.a.a.t0.b_2 batteryCallback = new k.a.a.a.u0.a.b.a() {
        @Override
        public final void c(BluetoothDevice bluetoothDevice, int i) {
            BatteryBleManager.this.t(10, "Battery Level received: " + i + "%");
            ((BatteryDeviceInterface) BatteryBleManager.this.g_3).c(bluetoothDevice, i);
        }

        @Override
        public final void m(BluetoothDevice bluetoothDevice, k.a.a.a.v0.a data) {
            BatteryBleManager.this.t(5, "Invalid Battery Level data received: " + data);
        }
    };

    public abstract class BatteryReadCallback extends y<T>.d_2 {
        public BatteryReadCallback() {
            super();
        }
    }

    public BatteryBleManager(Context context) {
        super(context);
    }
}
