/*
 * Sends the start command to the sensor: it builds a six-byte buffer, passes it through
 * prepareCommand, writes it to the control point characteristic and returns the reply cast to
 * StartCgmCommand. Bluetooth and request exceptions propagate from call().
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.StartCgmCommand;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class StartCgmCallable implements Callable {
    public final CgmBleClient client;

    public StartCgmCallable(CgmBleClient client) {
        this.client = client;
    }

    @Override
    public final Object call() throws InterruptedException, BluetoothDisabledException, DeviceDisconnectedException,
            InvalidRequestException, RequestFailedException {
        BluetoothGattCharacteristic characteristic = client.controlPointCharacteristic;
        // Write the start command and wait for its response on the control point
        k.a.a.a.v0.d_2 data = new k.a.a.a.v0.d_2(new byte[6]);
        // Two values in format 18 go at offsets 0 and 2, and the rest of the six-byte buffer is
        // left as allocated before prepareCommand runs.
        data.j(25084, 18, 0);
        data.j(768, 18, 2);
        client.prepareCommand(data, true);
        k.a.a.a.s0 writeRequest = client.writeCharacteristic(characteristic, data);
        k.a.a.a.r0 response = client.x(client.controlPointCharacteristic);
        response.o(writeRequest);
        return (StartCgmCommand) response.m(StartCgmCommand.class);
    }
}
