/*
 * Failure listener that writes the device and the status to Log.e. The BleCallbacks passed to its
 * constructor is not stored.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import k.a.a.a.t0.d_2;

/**
 * RecordAccess 打开失败的错误信息监听
 */
public class RecordAccessErrorLogger implements d_2 {


    public RecordAccessErrorLogger(BleCallbacks owner) {

    }

    @Override
    public void a(BluetoothDevice device, int status) {
        Log.e("mRecordAccess打开错误", "device是"+device+"----status是"+status);
    }
}
