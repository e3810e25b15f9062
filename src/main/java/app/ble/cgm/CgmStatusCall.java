/*
 * Callable bound to one CgmBleClient that reads the client's statusCharacteristic. It hands that
 * characteristic to the client's v and applies m with CgmStatus.class to the result, so the read
 * runs only when call() runs, not at construction.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.CgmStatus;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class CgmStatusCall implements Callable {
    public final CgmBleClient owner;

    public CgmStatusCall(CgmBleClient client) {
        this.owner = client;
    }

    @Override
    public final Object call() throws BluetoothDisabledException, DeviceDisconnectedException, InvalidRequestException, RequestFailedException {
        CgmBleClient client = this.owner;
        // Any of the four declared Bluetooth exceptions propagates out of call() to whoever
        // invokes it.
        return client.v(client.statusCharacteristic).m(CgmStatus.class);
    }
}
