/*
 * Passes the client's firmwareCharacteristic to v and converts the result with m into a
 * TransmitterFirmwareCommand for whoever runs the callable.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.TransmitterFirmwareCommand;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class TransmitterFirmwareCallable implements Callable {
    public final CgmBleClient bleManager;

    public TransmitterFirmwareCallable(CgmBleClient bleManager) {
        this.bleManager=bleManager;
    }

    @Override
    public final Object call() throws BluetoothDisabledException, DeviceDisconnectedException, InvalidRequestException,
            RequestFailedException {
        CgmBleClient client = this.bleManager;
        // Unlike MeasurementsIntervalCallable, no command is written first. The declared
        // exceptions go straight to the caller.
        return (TransmitterFirmwareCommand) client.v(client.firmwareCharacteristic).m(TransmitterFirmwareCommand.class);
    }
}
