// Stands for no.nordicsemi.android.ble.Request (shrunk k.a.a.a.i0): f = newWriteRequest(characteristic, bytes).
package k.a.a.a;

import android.bluetooth.BluetoothGattCharacteristic;

public final class i0 {
    private i0() {
    }

    public static s0 f(BluetoothGattCharacteristic characteristic, byte[] value) {
        return new s0(characteristic, value);
    }
}
