/*
 * Builds the session start time command from the date, time and offset fields and writes it to the
 * client's CGM characteristic. It then reads the session start characteristic and returns the
 * value as a SessionStartTime. The write request's l is called before the read request is created.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.SessionStartTime;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.Callable;

import k.a.a.a.s0;
import k.a.a.a.v0.d_2;
import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class SessionStartCommandCallable implements Callable {

    public final CgmBleClient owner;
    public final int year;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final int second;
    public final int offset;

    public SessionStartCommandCallable(final CgmBleClient owner,
                                       final int year, final int month, final int day,
                                       final int hour, final int minute, final int second,
                                       final int offset) {
        this.owner = owner;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.offset = offset;
    }

    @Override
    public final Object call() throws BluetoothDisabledException, DeviceDisconnectedException, InvalidRequestException, RequestFailedException {
        BluetoothGattCharacteristic characteristic = owner.cgmCharacteristic;
        // opcode and year are 16-bit values (format 18), the rest 8-bit values (format 17)
        d_2 commandBuffer = new d_2(new byte[13]);
        // Positions are byte offsets: the opcode is at 0–1 and the year at 2–3. Month, day, hour,
        // minute, second and offset take one byte each at 4–9, and byte 10 is zero. Bytes 11 and
        // 12 are not written here.
        commandBuffer.j(64097, 18, 0);
        commandBuffer.j(year, 18, 2);
        // Each of these fields gets one byte, so callers must pass values that fit in 8 bits.
        commandBuffer.j(month, 17, 4);
        commandBuffer.j(day, 17, 5);
        commandBuffer.j(hour, 17, 6);
        commandBuffer.j(minute, 17, 7);
        commandBuffer.j(second, 17, 8);
        commandBuffer.j(offset, 17, 9);
        commandBuffer.j(0, 17, 10);
        // This must run before z, because z receives this same buffer.
        owner.prepareCommand(commandBuffer, true);
        s0 bleCommand = owner.z(characteristic, commandBuffer);
        bleCommand.l();
        // The read result is cast to SessionStartTime. The BLE exceptions declared on call cover
        // Bluetooth being off, a disconnected device, and invalid or failed requests.
        return (SessionStartTime) owner.v(owner.sessionStartCharacteristic).m(SessionStartTime.class);
    }
}
