/*
 * Callable that builds a command with code 257 and writes it to the client's characteristic. The
 * write is attached as the trigger of a request on the same characteristic, and the result is
 * returned mapped to StartCgmCommand.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.StartCgmCommand;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.WaitForValueChangedRequest;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class ResetCgmTask implements Callable {
    public final CgmBleClient manager;

    public ResetCgmTask(CgmBleClient cgmBleClient) {
        this.manager = cgmBleClient;
    }

    @Override
    public final Object call() throws InterruptedException, BluetoothDisabledException, DeviceDisconnectedException, InvalidRequestException, RequestFailedException {
        CgmBleClient cgmBleClient = this.manager;
        WriteRequest a = cgmBleClient.writeCharacteristic(cgmBleClient.characteristic, cgmBleClient.buildCommand(257, true));
        k.a.a.a.r0 request;
        request = cgmBleClient.x(cgmBleClient.characteristic);
        // Unlike StartCgmTask and SendKeyTask, this task uses x for every device type and never
        // chooses between x and y.
        request.trigger(a);
        return request.m(StartCgmCommand.class);
    }
}
