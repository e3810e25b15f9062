/*
 * Keeps two slices of an incoming packet's byte array after the superclass has handled the packet:
 * a four-byte result and a wider block of calibration parameters.
 */
package melsatro.co.uk.infinivocgm.models.ble;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

import k.a.a.a.w0.a;

public class CalibrationInfoResponse extends a {
    private byte[] result;
    public byte[] calibrationParams;


    public CalibrationInfoResponse() {
    }

    public CalibrationInfoResponse(byte[] result) {
        this.result = result;


    }

    public byte[] getResult() {
        return result;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a packet) {
        super.onDataReceived(device, packet);

        // Drops the first two and last two bytes, so a 10-byte array keeps indices 2 to 7; the
        // array needs at least four bytes, or copyOfRange throws.
        calibrationParams = Arrays.copyOfRange(packet.c, 2, packet.c.length - 2);
        // Indices 2 to 5; copyOfRange pads with zeros if the array ends before index 6.
        result = Arrays.copyOfRange(packet.c, 2, 6);


    }


}
