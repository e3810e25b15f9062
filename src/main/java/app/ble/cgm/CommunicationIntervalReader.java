/*
 * Callable that asks the device for its communication interval. It builds a command with code 2,
 * writes it to the client's characteristic and attaches that write as the trigger of a request on
 * the same characteristic. The request's result is returned mapped to CommunicationInterval.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.CommunicationInterval;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.WaitForValueChangedRequest;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class CommunicationIntervalReader implements Callable {
    public final CgmBleClient manager;

    public CommunicationIntervalReader(CgmBleClient manager) {
        this.manager = manager;
    }

    @Override
    public final Object call() throws InterruptedException, BluetoothDisabledException, DeviceDisconnectedException, InvalidRequestException, RequestFailedException {
        CgmBleClient cgmBleClient = this.manager;
        WriteRequest command = cgmBleClient.writeCharacteristic(cgmBleClient.characteristic, cgmBleClient.buildCommand(2, true));
        k.a.a.a.r0 request = cgmBleClient.x(cgmBleClient.characteristic);
        // The write is passed as the trigger rather than queued on its own, so it runs as part of
        // the request whose result is returned.
        request.trigger(command);
        return request.m(CommunicationInterval.class);
    }
}
