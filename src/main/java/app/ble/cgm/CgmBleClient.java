/*
 * Holds the GATT handles and helpers for one CGM transmitter and exposes its exchanges as reactive
 * sources, each wrapping a Callable or emitter action that does the BLE work. BleCallbacks fills
 * the characteristic fields during discovery and clears them on disconnect, and the fetches here
 * read those fields when their work runs. The preference key i3_device_yes picks which request
 * builder is used for record-access and control-point replies, and how history frames are parsed.
 * Several fields are aliases of one subject or one cipher.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.ble.RecordsCountResponse;
import melsatro.co.uk.infinivocgm.models.ble.SendKeyResponse;
import melsatro.co.uk.infinivocgm.models.ble.SensorFirmwareCommand;
import melsatro.co.uk.infinivocgm.models.ble.SessionStartTime;
import melsatro.co.uk.infinivocgm.models.ble.TransmitterFirmwareCommand;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import java.util.UUID;
import java.util.concurrent.Callable;

import app.ble.AesCipher;
import app.ble.battery.BatteryBleManager;
import app.export.excel.AppPrefs;
import no.nordicsemi.android.ble.exception.BluetoothDisabledException;
import no.nordicsemi.android.ble.exception.DeviceDisconnectedException;
import no.nordicsemi.android.ble.exception.InvalidRequestException;
import no.nordicsemi.android.ble.exception.RequestFailedException;

public class CgmBleClient extends BatteryBleManager<CgmBleCallbacks> {
  public static final String TAG = "";
  /**
   * Ids in the Bluetooth base UUID form; BleCallbacks resolves most of them during discovery.
   */
  public static final UUID CGM_SERVICE_UUID = UUID.fromString("0000181F-0000-1000-8000-00805f9b34fb");
  public static final UUID MEASUREMENT_UUID = UUID.fromString("00002AA7-0000-1000-8000-00805f9b34fb");
  public static final UUID FEATURE_UUID = UUID.fromString("00002AA8-0000-1000-8000-00805f9b34fb");
  public static final UUID STATUS_UUID = UUID.fromString("00002AA9-0000-1000-8000-00805f9b34fb");
  public static final UUID SESSION_START_TIME_UUID = UUID.fromString("00002AAA-0000-1000-8000-00805f9b34fb");
  public static final UUID SESSION_RUN_TIME_UUID = UUID.fromString("00002AAB-0000-1000-8000-00805f9b34fb");
  public static final UUID RECORD_ACCESS_UUID = UUID.fromString("00002A52-0000-1000-8000-00805f9b34fb");
  public static final UUID CONTROL_POINT_UUID = UUID.fromString("00002AAC-0000-1000-8000-00805f9b34fb");
  public static final UUID DEVICE_INFO_SERVICE_UUID = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb");
  public static final UUID MODEL_NUMBER_UUID = UUID.fromString("00002A24-0000-1000-8000-00805f9b34fb");
  public static final UUID FIRMWARE_REVISION_UUID = UUID.fromString("00002A26-0000-1000-8000-00805f9b34fb");
  public static final UUID SOFTWARE_REVISION_UUID = UUID.fromString("00002A28-0000-1000-8000-00805f9b34fb");
  public static final UUID KEY_SERVICE_UUID = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
  public static final UUID KEY_UUID = UUID.fromString("0000FFF1-0000-1000-8000-00805f9b34fb");

  /**
   * Handles are null until BleCallbacks.isRequiredServiceSupported fills them, and null again
   * after a disconnect.
   */
  public BluetoothGattCharacteristic measurementCharacteristic;
  public BluetoothGattCharacteristic sessionStartTimeCharacteristic;
  public BluetoothGattCharacteristic firmwareCharacteristic;
  public BluetoothGattCharacteristic recordDataCharacteristic;
  public BluetoothGattCharacteristic controlPointCharacteristic;
  public BluetoothGattCharacteristic recordAccessCharacteristic;
  public BluetoothGattCharacteristic modelNumberCharacteristic;
  public BluetoothGattCharacteristic statusCharacteristic;
  public BluetoothGattCharacteristic featureCharacteristic;
  // the vendor key characteristic (commands and key), the ops control point and the session start time
  public BluetoothGattCharacteristic characteristic;
  public BluetoothGattCharacteristic cgmCharacteristic;
  public BluetoothGattCharacteristic sessionStartCharacteristic;
  public long sessionStartedAt;
  public g.a.w.b_2<byte[]> rawDataSubject;
  public g.a.w.b_2<byte[]> responseSubject;
  public AesCipher decryptor;
  public final ResponseMapper responseMapper = ResponseMapper.instance;
  public boolean connectionReady;
  public long lastSyncTime;
  public g.a.w.b_2<byte[]> dataSubject;
  public AesCipher cipher;
  public ReadingParser readingParser;
  public final BatteryBleManager<CgmBleCallbacks>.BatteryReadCallback bleCallbacks;

  public CgmBleClient(Context context) {
    super(context);
    new SparseArray();
    this.dataSubject = new g.a.w.b_2<>();
    this.readingParser = new ReadingParser();
    // The callbacks receive this client so discovery can write the handle fields above.
    this.bleCallbacks = new BleCallbacks(this);
    this.cipher = new AesCipher();
    // decryptor and cipher are one AesCipher, and rawDataSubject, responseSubject and dataSubject
    // are one subject, so anything emitted through one name reaches subscribers of all three.
    this.decryptor = this.cipher;
    this.rawDataSubject = this.dataSubject;
    this.responseSubject = this.dataSubject;
  }

  // writes the 16-bit checksum of the payload into the last two bytes
  public final void appendCrc(no.nordicsemi.android.ble.data.MutableData data, boolean withChecksum) {
    if (withChecksum) {
      // The value is computed over bytes 0 to size−3 and written at size−2. For a six-byte message
      // it covers bytes 0–3 and lands at 4–5. A message shorter than two bytes gives a negative
      // offset.
      int offset = data.size() - 2;
      data.setValue(g.a.u.a.c(data.getValue(), 0, offset), 18, offset);
    }
  }

  /**
   * Fills the trailing two bytes of data in place when withChecksum is set and returns the same
   * object for chaining. The caller must already have reserved those two bytes, since nothing is
   * appended.
   */
  public final k.a.a.a.v0.a prepareCommand(k.a.a.a.v0.d_2 data, boolean withChecksum) {
    int offset;
    if (withChecksum) {
      // the last two bytes take a 16-bit value computed over the payload
      offset = data.e() - 2;
      int checksum = g.a.u.a.c(data.c, 0, offset);
      byte[] bytes = data.c;
      System.arraycopy(bytes, 0, new byte[bytes.length - 2], 0, bytes.length - 2);
      data.j(checksum, 18, offset);
    }
    return data;
  }

  /**
   * Builds an opcode-only command. Without checksum it is a 2-byte array with the opcode at offset
   * 0; with checksum it is a 4-byte array whose bytes 2–3 receive the value computed over bytes
   * 0–1.
   */
  public final k.a.a.a.v0.a buildCommand(int opcode, boolean withChecksum) {
    int length = withChecksum ? 2 : 0;
    k.a.a.a.v0.d_2 data = new k.a.a.a.v0.d_2(new byte[length + 2]);
    data.j(opcode, 18, 0);
    return prepareCommand(data, withChecksum);
  }

  /**
   * Counts stored records by exchanging the two-byte request {4, 1} over record access; all of
   * that work sits inside the Callable handed to the returned source.
   */
  public g.a.g_2<RecordsCountResponse> fetchRecordsCount() {
    return new g.a.s.e.c.p_2<>(new Callable() {
      @Override
      public Object call()
              throws InterruptedException, BluetoothDisabledException, DeviceDisconnectedException,
              InvalidRequestException, RequestFailedException {
        k.a.a.a.s0 command = k.a.a.a.i0.f(recordAccessCharacteristic, new byte[]{4, 1});
        command.a_4 = CgmBleClient.this;
        String loges = "get historical data count request: ";
        Log.d("CgmTrace", loges + new byte[]{});
        // The device type is read on every call, so a preference change takes effect on the next
        // fetch.
        int deviceType = AppPrefs.getInt2(b_4, "i3_device_yes", 0);
        // Both branches issue two requests with the same {4, 1} bytes on record access and convert
        // only the second reply into a RecordsCountResponse. They differ only in building the
        // requests with x or with y, the same split FactoryCalibrationCallable uses.
        if (deviceType == 1 || deviceType == 3) {
          k.a.a.a.r0 request = CgmBleClient.this.x(CgmBleClient.this.recordAccessCharacteristic);
          request.o(command);
          request.l();
          k.a.a.a.s0 data = CgmBleClient.this.z(CgmBleClient.this.recordAccessCharacteristic, new k.a.a.a.v0.a(new byte[]{4, 1}));
          k.a.a.a.r0 responseRequest = CgmBleClient.this.x(CgmBleClient.this.recordAccessCharacteristic);
          responseRequest.o(data);
          RecordsCountResponse result = (RecordsCountResponse) responseRequest.m(RecordsCountResponse.class);
          return result;
        }else {
          k.a.a.a.r0 request = CgmBleClient.this.y(CgmBleClient.this.recordAccessCharacteristic);
          request.o(command);
          request.l();
          k.a.a.a.s0 data = CgmBleClient.this.z(CgmBleClient.this.recordAccessCharacteristic, new k.a.a.a.v0.a(new byte[]{4, 1}));
          k.a.a.a.r0 responseRequest = CgmBleClient.this.y(CgmBleClient.this.recordAccessCharacteristic);
          responseRequest.o(data);
          RecordsCountResponse result = (RecordsCountResponse) responseRequest.m(RecordsCountResponse.class);
          return result;
        }
      }
    });
  }

  /**
   * Wraps SendKeyTask for the given key; the exchange itself lives in that task.
   */
  public g.a.g_2<SendKeyResponse> sendKey(byte[] key) {
    return new g.a.s.e.c.p_2<>(new SendKeyTask(this, key));
  }

  public g.a.g_2<SessionStartTime> fetchSessionStartTime() {
    return new g.a.s.e.c.p_2<>(new SessionStartTimeCallable(this));
  }

  /**
   * The Callable result passes through p and q, each given its own new empty
   * TransmitterFirmwareCommand; fetchSensorFirmware has the same shape for the sensor firmware.
   */
  public g.a.g_2<TransmitterFirmwareCommand> fetchTransmitterFirmware() {
    g.a.g_2 firmware = new g.a.s.e.c.p_2<>(new TransmitterFirmwareCallable(this));
    return firmware
            .p(new g.a.s.e.c.x<>(new TransmitterFirmwareCommand()))
            .q(new TransmitterFirmwareCommand());
  }

  public g.a.g_2<SensorFirmwareCommand> fetchSensorFirmware() {
    g.a.g_2 firmware = new g.a.s.e.c.p_2<>(new SensorFirmwareCallable(this));
    return firmware
            .p(new g.a.s.e.c.x<>(new SensorFirmwareCommand()))
            .q(new SensorFirmwareCommand());
  }



  /**
   * Streams stored readings with ids start to end. The device type is read now and fixed into the
   * action, so it decides RecordsResponseHandler's parsing even if the preference changes later.
   * The request timeout grows with end − start.
   */
  public g.a.g_2<BgReading> fetchRecords(final int start, final int end) {
    final int mode = AppPrefs.getInt2(b_4, "i3_device_yes", 0);
    Log.d("CgmTrace", "requesting records between " + start + " and " + end);
    Log.d("CgmTrace", "requesting records between object " + g.a.u.a.I0(start, end));
    g.a.g_2 records = new g.a.s.e.c.d_2<>(new RecordsRequestAction(this, start, end, mode));
    // The same scheduler instance is passed to both v and o; the extra consumer below only logs
    // the requested range.
    g.a.l_2 scheduler = g.a.v.a.c;
    return new g.a.s.e.c.h_2<>(records.v(scheduler).o(scheduler),
            new g.a.r.e_2() {
              @Override
              public void accept(Object disposable) {
                Log.d("CgmDebug", "requesting records between " + start + " and " + end);
              }
            }, g.a.s.b.a.c);
  }
}
