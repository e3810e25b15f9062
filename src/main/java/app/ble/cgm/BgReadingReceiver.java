/*
 * Turns raw notification data into a reading response in the way chosen by type at construction.
 * It then hands the reading to the client's callbacks as either a history reading or a live
 * reading. A response with no reading is logged as invalid.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.BgReadingResponse;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import k.a.a.a.t0.b_2;

public class BgReadingReceiver implements b_2 {

    public final BleCallbacks owner;

    public final int type;

    public BgReadingReceiver(final BleCallbacks owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onDataReceived(final BluetoothDevice device, final k.a.a.a.v0.a data) {
        BgReadingResponse response = null;
        // Type 1 maps a fresh buffer built from the decryptor's output for data.c. Type 3 maps the
        // data unchanged, and type 2 uses the plain mapper. Any other type leaves response null,
        // so nothing is delivered or logged.
        switch (type) {
            case 1:
                response = owner.client.responseMapper.mapResponse(
                        new k.a.a.a.v0.a(owner.client.decryptor.decrypt(data.c)), owner.client.b_4);
                break;
            case 3:
                response = owner.client.responseMapper.mapResponse(
                        data, owner.client.b_4);
                break;
            case 2:
                response = owner.client.responseMapper.mapPlainResponse(data);
                break;
        }
        if (response != null) {
            if (response.getBgReading() != null) {
                k.a.a.a.y manager = owner.client;
                // The isHistory flag picks the callback. The cast throws unless the client's g_3
                // is a CgmBleCallbacks.
                if (response.getBgReading().isHistory)
                    ((CgmBleCallbacks) manager.g_3).onHistoryReading(device, response.getBgReading());
                else
                    ((CgmBleCallbacks) manager.g_3).onReading(device, response.getBgReading());
            } else
                Log.w(CgmBleClient.class.getSimpleName(), "invalid reading received");
        }
    }
}
