/*
 * Forwards events from its base callback to the owner's client. A received packet is described
 * with CalibrationCodeChecker.parseSpecificOps and passed with 10 to the client's t, then its c
 * field goes to rawDataSubject, and only then does the base handler run. Request codes 26 and 27
 * set or reset the client's sessionStartedAt.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothDevice;

public class CgmBleCallback extends  k.a.a.a.u0.a.c.b_2 {
    public final BleCallbacks owner;

    public CgmBleCallback(BleCallbacks owner) {
        super();
        this.owner=owner;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        this.owner.client.t(10, "\"" + CalibrationCodeChecker.parseSpecificOps(data) + "\" received");
        // The packet is published before super runs, so rawDataSubject subscribers get it ahead of
        // the base handling.
        this.owner.client.rawDataSubject.onNext(data.c);
        super.onDataReceived(device, data);
    }

    @Override
    public void i(BluetoothDevice device, k.a.a.a.v0.a data) {
        this.owner.client.t(6, "Request failed: CRC error");
    }


    @Override
    public void k(BluetoothDevice device, int requestOpCode, int resultCode, boolean response) {
        // Any result code for 26 or 27 resets sessionStartedAt to 0, so no start time is kept
        // after this outcome.
        if (requestOpCode == 26 || requestOpCode == 27) {
            this.owner.client.sessionStartedAt = 0;
        }

    }

    @Override
    public void g(BluetoothDevice device, int requestOpCode, boolean response) {
        // Op code 26 marks the start time, op code 27 clears it
        if (requestOpCode != 26) {
            if (requestOpCode == 27) {
                this.owner.client.sessionStartedAt = 0;
            }
        } else {
            this.owner.client.sessionStartedAt = System.currentTimeMillis();
        }
    }
}
