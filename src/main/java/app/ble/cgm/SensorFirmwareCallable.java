/*
 * Gets the sensor firmware reply for the client's firmwareCharacteristic by calling client.v, then
 * casts the result of m(SensorFirmwareCommand.class) to SensorFirmwareCommand. Bluetooth and
 * request exceptions reach whoever runs call().
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.SensorFirmwareCommand;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class SensorFirmwareCallable implements Callable {
    public final CgmBleClient client;

    public SensorFirmwareCallable(CgmBleClient client) {
        this.client = client;
    }

    @Override
    public final Object call() throws BluetoothDisabledException, DeviceDisconnectedException, InvalidRequestException,
            RequestFailedException {
        return (SensorFirmwareCommand) client.v(client.firmwareCharacteristic).m(SensorFirmwareCommand.class);
    }
}
