// Stands for no.nordicsemi.android.ble.WriteRequest (shrunk k.a.a.a.s0): holds the real request, or the characteristic and
// bytes of Request.newWriteRequest until the manager (a_4) makes it; l = enqueue.
package k.a.a.a;

import android.bluetooth.BluetoothGattCharacteristic;

import no.nordicsemi.android.ble.Request;
import no.nordicsemi.android.ble.WriteRequest;

public final class s0 {
    public y a_4;
    private WriteRequest request;
    private final BluetoothGattCharacteristic characteristic;
    private final byte[] value;

    public s0(WriteRequest request) {
        this.request = request;
        this.characteristic = null;
        this.value = null;
    }

    s0(BluetoothGattCharacteristic characteristic, byte[] value) {
        this.characteristic = characteristic;
        this.value = value;
    }

    public WriteRequest request() {
        // Built once on first call; a_4 set later is ignored.
        if (request == null) {
            request = a_4 != null ? a_4.writeCharacteristic(characteristic, value) : Request.newWriteRequest(characteristic, value);
        }
        return request;
    }

    public void l() {
        request().enqueue();
    }
}
