// Stands for no.nordicsemi.android.ble.common.callback.battery.BatteryLevelDataCallback (shrunk k.a.a.a.u0.a.b.a):
// c = onBatteryLevelChanged, m = onInvalidDataReceived; the Data is handed on as the shrunk k.a.a.a.v0.a.
package k.a.a.a.u0.a.b;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.common.callback.battery.BatteryLevelDataCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class a extends BatteryLevelDataCallback implements k.a.a.a.t0.b_2 {
    public abstract void c(BluetoothDevice device, int batteryLevel);

    public void m(BluetoothDevice device, k.a.a.a.v0.a data) {
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        onDataReceived(device, k.a.a.a.v0.a.of(data));
    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);
    }

    @Override
    public void onBatteryLevelChanged(BluetoothDevice device, int batteryLevel) {
        c(device, batteryLevel);
    }

    @Override
    public void onInvalidDataReceived(BluetoothDevice device, Data data) {
        m(device, k.a.a.a.v0.a.of(data));
    }
}
