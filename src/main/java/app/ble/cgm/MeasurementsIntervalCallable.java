/*
 * Runs one blocking exchange on the control point: it builds command 41570, writes it, waits on
 * the same characteristic and converts the reply with m into a MeasurementsInterval.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.MeasurementsInterval;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class MeasurementsIntervalCallable implements Callable {
    public final CgmBleClient bleManager;

    public MeasurementsIntervalCallable(CgmBleClient bleManager) {
        this.bleManager=bleManager;
    }

    @Override
    public final Object call() throws InterruptedException, BluetoothDisabledException, DeviceDisconnectedException,
            InvalidRequestException, RequestFailedException {
        CgmBleClient client =this.bleManager;
        k.a.a.a.s0 writeRequest =client.z(client.controlPointCharacteristic, client.buildCommand(41570, true));
        k.a.a.a.r0 waitRequest = client.x(client.controlPointCharacteristic);
        // Linking the write to the wait before m is called ties the awaited reply to this command
        // rather than to any other traffic on the characteristic. Failures surface as the declared
        // exceptions to whoever runs the callable.
        waitRequest.o(writeRequest);
        return (MeasurementsInterval) waitRequest.m(MeasurementsInterval.class);
    }
}
