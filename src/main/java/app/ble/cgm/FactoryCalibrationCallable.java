/*
 * Sends a factory calibration code over the ops control point and converts the reply into
 * WriteFactoryCalibrationCodeCommand. The six-byte message holds opcode 29 at offset 0 and the
 * code packed as two bytes of decimal digit pairs at offsets 2 and 3. The checksum from
 * prepareCommand fills offsets 4 and 5.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.WriteFactoryCalibrationCodeCommand;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.Callable;

import app.export.excel.AppPrefs;
import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public final class FactoryCalibrationCallable implements Callable {
  public final CgmBleClient client;
  public final int code;

  @Override public final Object call() throws InterruptedException, BluetoothDisabledException,
          DeviceDisconnectedException, InvalidRequestException, RequestFailedException {
    CgmBleClient client = this.client;
    int code = this.code;
    BluetoothGattCharacteristic characteristic = client.controlPointCharacteristic;
    k.a.a.a.v0.d_2 commandMsg = new k.a.a.a.v0.d_2(new byte[6]);
    commandMsg.j(29, 18, 0);
    byte[] bytes = new byte[2];
    // Codes 0 to 9999 give exactly four digits; each pair is later parsed in base 16, so each
    // digit sits in a nibble, e.g. "12" becomes 0x12.
    char[] chars = String.format("%04d", code).toCharArray();
    int length = chars.length;
    // swap the character pairs front to back
    for (int i = 0; i < length / 2; i+=2) {
      char temporary1 = chars[i];
      char temporary2 = chars[i + 1];
      chars[i] = chars[length - i - 2];
      chars[i + 1] = chars[length - i - 1];
      chars[length - i - 2] = temporary1;
      chars[length - i - 1] = temporary2;
    }
    String swapped = new String(chars);
    // Worked trace for 1234: the swap loop runs once at i = 0 and turns "1234" into "3412", so
    // bytes become 0x34 then 0x12, written at offsets 2 and 3.
    for (int k = 0; k < 2; k++) {
      bytes[k] = (byte) Integer.parseInt(swapped.substring(k * 2, k * 2 + 2), 16);
    }
    commandMsg.j(bytes[0], 18, 2);
    commandMsg.j(bytes[1], 18, 3);
    // Runs after the code bytes are in place, since the checksum covers offsets 0 to 3 and is
    // written into 4 and 5; writing the code afterward would leave a stale checksum.
    client.prepareCommand(commandMsg, true);
    k.a.a.a.s0 command = client.z(characteristic, commandMsg);
    int deviceType = AppPrefs.getInt2(client.b_4, "i3_device_yes", 0);
    k.a.a.a.r0 request;
    // Types 1 and 3 build the reply request with x, all others with y, as in
    // CgmBleClient.fetchRecordsCount.
    if (deviceType == 1 || deviceType == 3) {
      request = client.x(client.controlPointCharacteristic);
    } else {
      request = client.y(client.controlPointCharacteristic);
    }
    request.o(command);
    return (WriteFactoryCalibrationCodeCommand) request.m(WriteFactoryCalibrationCodeCommand.class);
  }

  public FactoryCalibrationCallable(CgmBleClient cgmBleClient, int code) {
    this.client = cgmBleClient;
    this.code = code;
  }
}
