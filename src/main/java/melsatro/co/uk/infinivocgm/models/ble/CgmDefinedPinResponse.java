/*
 * Keeps four bytes of a received packet as the result; the firmware string is never filled from
 * the packet and is set only through a chaining setter.
 */
package melsatro.co.uk.infinivocgm.models.ble;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

import k.a.a.a.w0.a;

public class CgmDefinedPinResponse extends a {
    private byte[] result;
    public String sensorFirmware;


    public CgmDefinedPinResponse() {
    }

    public CgmDefinedPinResponse(byte[] result) {
        this.result = result;

    }

    public byte[] getResult() {
        return result;

    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a packet) {
        super.onDataReceived(device, packet);
        // Indices 2 to 5, end exclusive; zero-padded when the array is shorter than 6.
        result = Arrays.copyOfRange(packet.c, 2, 6);


    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    public CgmDefinedPinResponse setSensorFirmware(String sensorFirmware) {
        this.sensorFirmware = sensorFirmware;
        return this;
    }
}
