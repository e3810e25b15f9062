package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.WriteCalibrationCommand;

import android.bluetooth.BluetoothGattCharacteristic;

import app.export.excel.AppPrefs;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

/**
 * Writes a calibration record to the control point characteristic and returns the reply as a
 * WriteCalibrationCommand. The calibration value and record number are fixed when the object is
 * built, while the client's stored device type picks which client method gets the response.
 * Bluetooth and request exceptions propagate from call().
 */
public final class WriteCalibrationCallable implements Callable {
    public final CgmBleClient client;
    public final int calibrationValue;
    public final int recordNumber;

    public WriteCalibrationCallable(CgmBleClient client, int calibrationValue, int recordNumber) {
        this.client = client;
        this.calibrationValue = calibrationValue;
        this.recordNumber = recordNumber;
    }

    @Override
    public final Object call() throws InterruptedException, BluetoothDisabledException, DeviceDisconnectedException,
            InvalidRequestException, RequestFailedException {
        BluetoothGattCharacteristic characteristic = client.controlPointCharacteristic;
        // Calibration command: opcode 4 followed by the calibration fields
        k.a.a.a.v0.d_2 data = new k.a.a.a.v0.d_2(new byte[13]);
        // Fields go at offsets 0, 1, 3, 5, 6, 8 and 10 with formats 17 and 18, so only the
        // calibration value at offset 1 and the record number at offset 8 vary. Bytes 11 and 12
        // are left as allocated before prepareCommand runs.
        data.j(4, 17, 0);
        data.j(calibrationValue, 18, 1);
        data.j(0, 18, 3);
        data.j(0, 17, 5);
        data.j(0, 18, 6);
        data.j(recordNumber, 18, 8);
        data.j(0, 17, 10);
        client.prepareCommand(data, true);
        k.a.a.a.s0 writeRequest = client.writeCharacteristic(characteristic, data);
        int deviceType = AppPrefs.getInt(client.context, "i3_device_yes", 0);
        k.a.a.a.r0 response;
        // The way of waiting for the response depends on the configured device type
        if (deviceType != 1 && deviceType != 3) {
            response = client.y(client.controlPointCharacteristic);
        } else {
            response = client.x(client.controlPointCharacteristic);
        }
        response.o(writeRequest);
        return (WriteCalibrationCommand) response.m(WriteCalibrationCommand.class);
    }
}
