/*
 * Reads two ints from each received packet through data.c, using the same first argument with
 * second arguments 2 and 3, and exposes them through getters; both stay 0 before any packet.
 */
package melsatro.co.uk.infinivocgm.models.ble;

import android.bluetooth.BluetoothDevice;

import k.a.a.a.w0.a;

public class MeasurementsInterval extends a {

    private int currentMeasurementInterval;
    private int sensorWarmTime;

    public int getCurrentMeasurementInterval() {
        return currentMeasurementInterval;
    }

    public int getSensorWarmTime() {
        return sensorWarmTime;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);

        currentMeasurementInterval = data.c(0x11, 0x2);
        sensorWarmTime = data.c(0x11, 0x3);
    }
}
