/*
 * Keeps bytes of a received packet as the result, or takes a result array directly through the
 * constructor.
 */
package melsatro.co.uk.infinivocgm.models.ble;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

import k.a.a.a.w0.a;

public class SendKeyResponse extends a {
    private byte[] result;

    public SendKeyResponse() {
    }

    public SendKeyResponse(byte[] result) {
        this.result = result;
    }

    public byte[] getResult() {
        return result;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);

        // Indices 2 to 4, three bytes, end exclusive; zero-padded when the array is shorter than
        // 5.
        result = Arrays.copyOfRange(data.c, 2, 5);
    }
}
