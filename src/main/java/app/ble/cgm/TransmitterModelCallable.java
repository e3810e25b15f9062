/*
 * Reads the transmitter model number from the device information service and converts it into a
 * TransmitterModelNumberCommand, falling back to an empty command when the characteristic is
 * absent.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.TransmitterModelNumberCommand;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public class TransmitterModelCallable implements Callable {
    public final CgmBleClient client;

    public TransmitterModelCallable(CgmBleClient client) {
        this.client = client;
    }

    @Override
    public Object call() throws BluetoothDisabledException, DeviceDisconnectedException, InvalidRequestException, RequestFailedException {
        // Device information is optional during discovery, and the field is null after a
        // disconnect. Both cases return a new default command instead of issuing a read, so
        // callers get an object either way but must expect default contents.
        if (this.client.modelNumberCharacteristic == null) {
            return new TransmitterModelNumberCommand();
        }
        // Otherwise the characteristic goes through v and the reply is converted via m into the
        // command type.
        return (TransmitterModelNumberCommand) this.client.v(this.client.modelNumberCharacteristic).m(TransmitterModelNumberCommand.class);
    }
}
