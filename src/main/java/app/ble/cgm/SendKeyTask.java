/*
 * Callable that sends a key to the device. It copies the key into a buffer two bytes longer and
 * has the client append a CRC, then writes the buffer to the characteristic. It attaches that
 * write as the trigger of a request chosen by the stored i3_device_yes value and returns the
 * result mapped to SendKeyResponse.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.SendKeyResponse;

import android.bluetooth.BluetoothGattCharacteristic;

import app.export.excel.AppPrefs;

import java.util.concurrent.Callable;

import no.nordicsemi.android.ble.WaitForValueChangedRequest;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.data.MutableData;
import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class SendKeyTask implements Callable {
    public final CgmBleClient manager;
    public final byte[] keyBytes;

    public SendKeyTask(CgmBleClient manager, byte[] bArr) {
        this.manager = manager;
        this.keyBytes = bArr;
    }

    @Override
    public final Object call() throws InterruptedException, BluetoothDisabledException, DeviceDisconnectedException, InvalidRequestException, RequestFailedException {
        CgmBleClient cgmBleClient = this.manager;
        byte[] bArr = this.keyBytes;
        BluetoothGattCharacteristic bluetoothGattCharacteristic = cgmBleClient.characteristic;
        // two trailing bytes are left free for the checksum
        byte[] bArr2 = new byte[bArr.length + 2];
        // E.g. a 16-byte key fills bytes 0 to 15 of an 18-byte buffer; bytes 16 and 17 start as
        // zero.
        System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
        MutableData data = new MutableData(bArr2);
        cgmBleClient.appendCrc(data, true);
        WriteRequest with = cgmBleClient.writeCharacteristic(bluetoothGattCharacteristic, data);

        // Device types 1 and 3 use x on the characteristic; any other value, including the default
        // 0 when unset, uses y.
        int devicType = AppPrefs.getInt2(cgmBleClient.context, "i3_device_yes", 0);
        k.a.a.a.r0 request;
        if (devicType == 1 || devicType == 3) {
            request = cgmBleClient.x(cgmBleClient.characteristic);
        } else {
            request = cgmBleClient.y(cgmBleClient.characteristic);
        }
        // The CRC-protected write runs as the trigger of the chosen request, so its result is what
        // is returned.
        request.trigger(with);
        return request.m(SendKeyResponse.class);
    }
}
