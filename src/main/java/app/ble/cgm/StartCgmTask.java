/*
 * Callable that writes command code 26, the same code on which ControlPointCallback records
 * sessionStartedAt. It chooses the request builder from the stored i3_device_yes value, attaches
 * the write as its trigger, and returns the result mapped to StartCgmCommand.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.StartCgmCommand;

import app.export.excel.AppPrefs;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.WaitForValueChangedRequest;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class StartCgmTask implements Callable {
    public final CgmBleClient manager;

    public StartCgmTask(CgmBleClient cgmBleClient) {
        this.manager = cgmBleClient;
    }

    @Override
    public final Object call() throws InterruptedException, BluetoothDisabledException, DeviceDisconnectedException, InvalidRequestException, RequestFailedException {
        CgmBleClient cgmBleClient = this.manager;
        k.a.a.a.r0 request;
        WriteRequest a = cgmBleClient.writeCharacteristic(cgmBleClient.characteristic, cgmBleClient.buildCommand(26, true));

        // Device types 1 and 3 use x; any other value, including the default 0 when the preference
        // is unset, uses y, matching the choice in SendKeyTask.
        int devicType = AppPrefs.getInt2(cgmBleClient.context, "i3_device_yes", 0);
        if (devicType == 1 || devicType == 3) {
            request = cgmBleClient.x(cgmBleClient.characteristic);
        } else {
            request = cgmBleClient.y(cgmBleClient.characteristic);
        }
        request.trigger(a);
        return request.m(StartCgmCommand.class);
    }
}
