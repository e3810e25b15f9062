/*
 * Holds one int read through data.c(0x11, 0x1) once the superclass has handled the packet; it
 * stays 0 until onDataReceived runs.
 */
package melsatro.co.uk.infinivocgm.models.ble;

import android.bluetooth.BluetoothDevice;

import k.a.a.a.w0.a;

public class CommunicationInterval extends a {

    private int communicationInterval;

    public int getCommunicationInterval() {
        return communicationInterval;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);

        communicationInterval = data.c(0x11, 0x1);
    }
}
