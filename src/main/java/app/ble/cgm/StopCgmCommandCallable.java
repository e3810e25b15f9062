/*
 * Builds the command with buildCommand(27, true) for the CGM characteristic. It then chooses which
 * request to create on that characteristic from the stored i3_device_yes setting, passes the
 * command to the request's o, and returns the result cast to StopCgmCommand.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.StopCgmCommand;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

import app.export.excel.AppPrefs;
import k.a.a.a.r0;
import k.a.a.a.s0;

public final class StopCgmCommandCallable implements Callable {

    public final CgmBleClient owner;


    public StopCgmCommandCallable(final CgmBleClient owner) {
        this.owner = owner;
    }

    @Override
    public final Object call() throws InterruptedException, BluetoothDisabledException,
            DeviceDisconnectedException, InvalidRequestException, RequestFailedException {
        s0 command = owner.z(owner.cgmCharacteristic, owner.buildCommand(27, true));
        r0 request;
        int value = AppPrefs.getInt2(owner.b_4, "i3_device_yes", 0);
        // Values 1 and 3 use x. The default 0 and every other value use y.
        if (value == 1 || value == 3) {
            request = owner.x(owner.cgmCharacteristic);
        } else {
            request = owner.y(owner.cgmCharacteristic);
        }
        request.o(command);
        return (StopCgmCommand) request.m(StopCgmCommand.class);
    }
}
