/*
 * Control-point callback that keeps the client's sessionStartedAt in step with operations 26 and
 * 27 and forwards received data. Operation 26 in the g callback stores the current time, while
 * operation 27 there, or an error on either operation, resets it to zero. Each received payload is
 * logged and pushed to the client's responseSubject before the superclass handles it.
 */
package app.ble.cgm;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.common.callback.cgm.CGMSpecificOpsControlPointDataCallback;
import no.nordicsemi.android.ble.data.Data;

public class ControlPointCallback extends k.a.a.a.u0.a.c.b_2 {
    public final BleCallbacks callbacks;

    public ControlPointCallback(BleCallbacks bleCallbacks) {
        this.callbacks = bleCallbacks;
    }

    @Override
    public void onCGMSpecificOpsOperationError(final BluetoothDevice device, final int request, final int status, final boolean aborted) {
        switch(request) {
            // Request 26 falls through to the shared reset, so any error on it clears the start
            // time, whatever its status.
            case 26:
                if (status == 4)
                    System.err.println("");
                // falls through: both op codes reset the start time
            case 27:
                this.callbacks.client.sessionStartedAt = 0L;
                break;
        }
    }

    @Override
    public void onDataReceived(final BluetoothDevice device, final k.a.a.a.v0.a data) {
        this.callbacks.client.log(10, "\"" + CalibrationCodeChecker.formatData(data) + "\" received");
        // Subscribers to responseSubject get the payload before the superclass processes the same
        // data.
        this.callbacks.client.responseSubject.onNext(data.c);
        super.onDataReceived(device, data);
    }

    @Override
    public void i(final BluetoothDevice device, final Data data) {
        this.callbacks.client.log(6, "Request failed: CRC error");
    }

    @Override
    public void g(final BluetoothDevice device, final int request, final boolean aborted) {
        switch(request) {
            case 26:
                this.callbacks.client.sessionStartedAt = System.currentTimeMillis();
                return;
            case 27:
                this.callbacks.client.sessionStartedAt = 0L;
                return;
            default:
                return;
        }
    }
}
