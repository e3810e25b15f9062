/*
 * Stores a count read from the received packet through data.c and logs both the packet and the
 * count; the count is 0 until a packet arrives.
 */
package melsatro.co.uk.infinivocgm.models.ble;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import k.a.a.a.w0.a;

public class RecordsCountResponse extends a {

    private int count;

    public int getCount() {
        return count;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);
        Log.d("devTrace", "historical metadata count " + data);

        // Uses 0x12 as the first argument, where the sibling responses use 0x11.
        count = data.c(0x12, 0x2);
        System.out.println(new StringBuilder("historical data count: ").append(count).toString());


    }
}
