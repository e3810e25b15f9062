/*
 * Stores the string data.d(0) returns for a received packet and logs it; getResult gives an empty
 * string before any packet arrives.
 */
package melsatro.co.uk.infinivocgm.models.ble;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import k.a.a.a.w0.a;

public class TransmitterModelNumberCommand extends a {

    private String result = "";

    public String getResult() {
        return result;
    }

    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);

        result = data.d(0);
        Log.i("TransmitterModelNumber", new StringBuilder("onDataReceived result=").append(result).toString());
    }
}
