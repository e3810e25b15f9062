// Stands for no.nordicsemi.android.ble.common.callback.RecordAccessControlPointDataCallback (shrunk k.a.a.a.u0.a.a):
// a = onRecordAccessOperationCompleted, b = onNumberOfRecordsReceived, d = ...CompletedWithNoRecordsFound,
// l = onRecordAccessOperationError; the received Data is handed on as the shrunk k.a.a.a.v0.a.
package k.a.a.a.u0.a;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.common.callback.RecordAccessControlPointDataCallback;
import no.nordicsemi.android.ble.data.Data;

public abstract class a extends RecordAccessControlPointDataCallback {
    public abstract void a(BluetoothDevice device, int requestCode);

    public abstract void b(BluetoothDevice device, int numberOfRecords);

    public abstract void d(BluetoothDevice device, int requestCode);

    /**
     * Empty in this stub, so an operation error is dropped unless a subclass overrides l; in the
     * library onRecordAccessOperationError is abstract and has to be implemented.
     */
    public void l(BluetoothDevice device, int requestCode, int errorCode) {
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        onDataReceived(device, k.a.a.a.v0.a.of(data));
    }

    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        super.onDataReceived(device, data);
    }

    @Override
    public void onRecordAccessOperationCompleted(BluetoothDevice device, int requestCode) {
        a(device, requestCode);
    }

    @Override
    public void onNumberOfRecordsReceived(BluetoothDevice device, int numberOfRecords) {
        b(device, numberOfRecords);
    }

    @Override
    public void onRecordAccessOperationCompletedWithNoRecordsFound(BluetoothDevice device, int requestCode) {
        d(device, requestCode);
    }

    @Override
    public void onRecordAccessOperationError(BluetoothDevice device, int requestCode, int errorCode) {
        l(device, requestCode, errorCode);
    }
}
