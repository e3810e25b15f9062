// Stands for the Infinovo CGM transmitter: a simulated BLE peripheral, reached through Robolectric's Bluetooth shadows, that keeps its own session, records and battery and answers the app's commands.
package standin.sensor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.ble.AesCipher;
import app.ble.battery.BatteryBleManager;
import app.ble.cgm.CgmBleClient;
import no.nordicsemi.android.ble.common.util.CRC16;

/**
 * A CGM transmitter for the app's BLE client. It advertises under its type and serial, exposes the CGM, device information,
 * battery and vendor key services, checks the key and the checksum of every command, and answers in the layouts the
 * app's parsers read. Its state (session, stored records, battery) changes only through the commands it receives and
 * the readings a test asks it to measure.
 */
public class StandInCgmSensor {
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    // SOCP response op code, vendor answers echo their 16-bit op code
    static final int RESPONSE_CODE = 0x1C;
    static final int RESULT_SUCCESS = 1;
    static final int RESULT_INVALID = 3;

    public final String serial;
    public final String address;
    public final String pin;
    public final int deviceType;
    public String firmware = "1.1.2";
    public String modelNumber = "P3";

    // state
    public boolean authenticated;
    public boolean connected;
    public boolean sessionStarted;
    public long sessionStartMillis;
    public byte[] sessionStartFields = new byte[8]; // year LE, month, day, hour, minute, second, time zone
    public int factoryCode;
    public int batteryLevel = 100;
    public int communicationInterval = 1;
    public int measurementInterval = 5;
    public int warmUpMinutes = 7; // as the app's warm-up screens count it
    public final List<double[]> records = new ArrayList<>(); // {mmol/L, current}
    public final List<byte[]> commands = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;

    private final BluetoothGattCharacteristic measurement = notifying(CgmBleClient.MEASUREMENT_UUID, false);
    private final BluetoothGattCharacteristic feature = readable(CgmBleClient.FEATURE_UUID);
    private final BluetoothGattCharacteristic status = readable(CgmBleClient.STATUS_UUID);
    private final BluetoothGattCharacteristic sessionStartTime = writableReadable(CgmBleClient.SESSION_START_TIME_UUID);
    private final BluetoothGattCharacteristic sessionRunTime = readable(CgmBleClient.SESSION_RUN_TIME_UUID);
    private final BluetoothGattCharacteristic recordAccess = notifying(CgmBleClient.RECORD_ACCESS_UUID, true);
    private final BluetoothGattCharacteristic controlPoint = notifying(CgmBleClient.CONTROL_POINT_UUID, true);
    private final BluetoothGattCharacteristic model = readable(CgmBleClient.MODEL_NUMBER_UUID);
    private final BluetoothGattCharacteristic firmwareRevision = readable(CgmBleClient.FIRMWARE_REVISION_UUID);
    private final BluetoothGattCharacteristic softwareRevision = readable(CgmBleClient.SOFTWARE_REVISION_UUID);
    private final BluetoothGattCharacteristic key = notifying(CgmBleClient.KEY_UUID, true);
    private final BluetoothGattCharacteristic battery = notifying(BatteryBleManager.BATTERY_LEVEL_UUID, false);

    public StandInCgmSensor(String serial, String address, String pin, int deviceType) {
        this.serial = serial;
        this.address = address;
        this.pin = pin;
        this.deviceType = deviceType;
    }

    // makes the device known to the adapter; connections to it reach this sensor
    public BluetoothDevice install() {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(new String[]{"GN-", "JN-", "KN-"}[deviceType - 1] + serial); // its type, then its serial
        shadow.setGattConnectionInterceptor(this::onNewGattConnection);
        return device;
    }

    // one advertisement, seen by the scans that are running
    public void advertise(int rssi) {
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // The result carries no scan record, so unlike a real advertisement it brings no
        // advertised services, manufacturer data or flags. The app gets only the device, the name
        // set on its shadow, the RSSI and the time.
        ScanResult result = new ScanResult(device, null, rssi, SystemClock.elapsedRealtimeNanos());
        scanner.addScanResult(result);
        // the shadow hands stored results only to scans started later: the running scans see it now
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            ScanCallback callback = scan.scanCallback();
            List<ScanFilter> filters = scan.scanFilters();
            if (callback != null && (filters == null || filters.isEmpty() || filters.stream().anyMatch(f -> f.matches(result)))) {
                // Each match goes out on its own as CALLBACK_TYPE_ALL_MATCHES, whatever the scan's
                // ScanSettings ask for. A real scanner would honour a report delay, which gives
                // batched results, or a first-match or match-lost callback type.
                handler.post(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result));
            }
        }
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        authenticated = false;
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        BluetoothGattService cgm = new BluetoothGattService(CgmBleClient.CGM_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : new BluetoothGattCharacteristic[]{measurement, feature, status, sessionStartTime,
                sessionRunTime, recordAccess, controlPoint}) {
            cgm.addCharacteristic(c);
        }
        BluetoothGattService info = new BluetoothGattService(CgmBleClient.DEVICE_INFO_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(model);
        info.addCharacteristic(firmwareRevision);
        info.addCharacteristic(softwareRevision);
        BluetoothGattService keyService = new BluetoothGattService(CgmBleClient.KEY_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        keyService.addCharacteristic(key);
        BluetoothGattService batteryService = new BluetoothGattService(BatteryBleManager.BATTERY_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        batteryService.addCharacteristic(battery);
        for (BluetoothGattService s : new BluetoothGattService[]{cgm, info, keyService, batteryService}) {
            shadow.addDiscoverableService(s);
        }
        for (BluetoothGattCharacteristic c : new BluetoothGattCharacteristic[]{measurement, recordAccess, controlPoint, key, battery}) {
            shadow.allowCharacteristicNotification(c);
        }
        refreshReadValues();
        appCallback = shadow.getGattCallback();
        shadow.setGattCallback(new SensorSide());
        // The connection is reported only when the main looper runs this post, not during the
        // connect call. connected turns true only then, so notifyValue drops any answer sent
        // before it.
        handler.post(() -> {
            connected = true;
            shadow.notifyConnection(address);
        });
    }

    public void disconnect() {
        connected = false;
        if (gatt != null) {
            ShadowBluetoothGatt shadow = Shadow.extract(gatt);
            shadow.notifyDisconnection(address);
        }
    }

    // the app's GATT callback, seen from the sensor: each write is a command
    private final class SensorSide extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                authenticated = false;
                connected = false;
            }
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            appCallback.onCharacteristicRead(g, c, value, status);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            appCallback.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            // the command changes the state at once; its answer is notified after the write completes
            onCommand(c, c.getValue() == null ? new byte[0] : c.getValue().clone());
            appCallback.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
            appCallback.onDescriptorRead(g, d, status, value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            appCallback.onDescriptorRead(g, d, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            appCallback.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            appCallback.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            appCallback.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onPhyRead(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            appCallback.onPhyRead(g, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt g, int txPhy, int rxPhy, int status) {
            appCallback.onPhyUpdate(g, txPhy, rxPhy, status);
        }
    }

    // --- commands ---

    void onCommand(BluetoothGattCharacteristic c, byte[] value) {
        commands.add(value);
        if (c == recordAccess) {
            onRecordAccess(value);
            return;
        }
        if (c == key && !authenticated) {
            boolean ok = hasValidCrc(value)
                    && Arrays.equals(Arrays.copyOf(value, value.length - 2), pin.getBytes(StandardCharsets.UTF_8));
            authenticated = ok;
            answer(key, withCrc(new byte[]{(byte) RESPONSE_CODE, 0, (byte) (ok ? RESULT_SUCCESS : 0), 0, 0}));
            return;
        }
        if (c != key && c != controlPoint) {
            return;
        }
        if (!hasValidCrc(value) || value.length < 3) {
            answer(c, withCrc(new byte[]{(byte) RESPONSE_CODE, value.length > 0 ? value[0] : 0, (byte) RESULT_INVALID}));
            return;
        }
        int op8 = value[0] & 0xFF;
        int op16 = uint16(value, 0);
        if (op8 == 0x04 && value.length == 13) {
            // calibration value: accepted only while a session runs
            answer(c, withCrc(new byte[]{(byte) RESPONSE_CODE, 0x04, (byte) (sessionStarted ? RESULT_SUCCESS : RESULT_INVALID)}));
            return;
        }
        switch (op16) {
            case 0x0002:
                answer(c, withCrc(new byte[]{0x03, (byte) communicationInterval}));
                break;
            case 0x001A:
            case 0x61FC:
                startSession();
                answer(c, withCrc(new byte[]{op16 == 0x001A ? (byte) RESPONSE_CODE : (byte) 0xFC,
                        (byte) (op16 == 0x001A ? 0x1A : 0x61), (byte) RESULT_SUCCESS}));
                break;
            case 0x001B:
                boolean wasRunning = sessionStarted;
                sessionStarted = false;
                refreshReadValues();
                answer(c, withCrc(new byte[]{(byte) RESPONSE_CODE, 0x1B, (byte) (wasRunning ? RESULT_SUCCESS : RESULT_INVALID)}));
                break;
            case 0x0101:
                sessionStarted = false;
                records.clear();
                refreshReadValues();
                answer(c, withCrc(new byte[]{0x01, 0x01, (byte) RESULT_SUCCESS}));
                break;
            case 0x001D:
                // the code's decimal digits as two BCD bytes, low pair first
                factoryCode = fromBcd(value[2]) + fromBcd(value[3]) * 100;
                refreshReadValues();
                answer(c, withCrc(new byte[]{0x1D, 0x00, (byte) RESULT_SUCCESS}));
                break;
            case 0xA462:
                byte[] pinBytes = Arrays.copyOf(pin.getBytes(StandardCharsets.UTF_8), 4);
                answer(c, withCrc(new byte[]{0x62, (byte) 0xA4, pinBytes[0], pinBytes[1], pinBytes[2], pinBytes[3]}));
                break;
            case 0xA262:
                answer(c, withCrc(new byte[]{0x62, (byte) 0xA2, (byte) measurementInterval, (byte) warmUpMinutes}));
                break;
            case 0xFA61:
                setSessionStartTime(value);
                break;
            default:
                answer(c, withCrc(new byte[]{(byte) RESPONSE_CODE, value[0], 0x02}));
                break;
        }
    }

    void startSession() {
        if (!sessionStarted) {
            sessionStarted = true;
            sessionStartMillis = System.currentTimeMillis();
            Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            start.setTimeInMillis(sessionStartMillis);
            int year = start.get(Calendar.YEAR);
            sessionStartFields = new byte[]{(byte) year, (byte) (year >> 8), (byte) (start.get(Calendar.MONTH) + 1),
                    (byte) start.get(Calendar.DAY_OF_MONTH), (byte) start.get(Calendar.HOUR_OF_DAY),
                    (byte) start.get(Calendar.MINUTE), (byte) start.get(Calendar.SECOND), 0};
            records.clear();
            refreshReadValues();
        }
    }

    // 0xFA61: UINT16 year, month, day, hour, minute, second, time zone, kept as the app wrote them
    void setSessionStartTime(byte[] value) {
        sessionStartFields = Arrays.copyOfRange(value, 2, 10);
        refreshReadValues();
    }

    void onRecordAccess(byte[] value) {
        if (value.length >= 2 && value[0] == 0x04) {
            // number of stored records
            int count = records.size();
            answer(recordAccess, new byte[]{0x05, 0x00, (byte) count, (byte) (count >> 8)});
        } else if (value.length >= 7 && value[0] == 0x01 && value[1] == 0x04) {
            int start = uint16(value, 3);
            int end = Math.min(uint16(value, 5), records.size() - 1);
            for (int i = start; i <= end; i++) {
                notifyValue(measurement, packet(i, true));
            }
            if (deviceType == 2) {
                // type 2 closes a history transfer with the 0xFF response packet (RecordsResponseHandler ends there)
                notifyValue(measurement, new byte[]{(byte) 0xFF});
            }
            answer(recordAccess, new byte[]{0x06, 0x00, 0x01, (byte) (end >= start ? 0x01 : 0x06)});
        } else {
            answer(recordAccess, new byte[]{0x06, 0x00, value.length > 0 ? value[0] : 0, 0x02});
        }
    }

    // --- readings ---

    // the sensor measures: the reading is stored and notified (while a session runs)
    public void measure(double mmolPerLitre, double current) {
        if (!sessionStarted) {
            return;
        }
        records.add(new double[]{mmolPerLitre, current});
        refreshReadValues();
        notifyValue(measurement, packet(records.size() - 1, false));
    }

    public void setBatteryLevel(int level) {
        batteryLevel = level;
        refreshReadValues();
        notifyValue(battery, new byte[]{(byte) level});
    }

    // 13 bytes: size, flags, 12-bit glucose, record number, burst size or index, quantity, current, CRC
    byte[] packet(int recordNumber, boolean history) {
        double[] record = records.get(recordNumber);
        int raw = (int) Math.round(record[0] * (deviceType == 2 || !"1.0.9".equals(firmware) ? 100 : 10)) & 0x0FFF;
        int current = (int) Math.round(record[1] * 100);
        int flags = 0x01 | 0x02 | (history ? 0x40 : 0x20);
        byte[] p = new byte[]{0x0D, (byte) flags, (byte) raw, (byte) (raw >> 8), (byte) recordNumber, (byte) (recordNumber >> 8),
                (byte) (history ? recordNumber & 0xFF : 1), 0, 0, (byte) current, (byte) (current >> 8), 0, 0};
        writeCrc(p);
        return deviceType == 1 ? encrypt(p) : p;
    }

    static byte[] encrypt(byte[] packet) {
        try {
            Cipher cipher = Cipher.getInstance(AesCipher.TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesCipher.KEY, "AES"));
            return cipher.doFinal(Arrays.copyOf(packet, 16));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // --- values the app reads ---

    void refreshReadValues() {
        // Read values are fixed at the last refresh. The minutes come from the wall clock at that
        // call and do not advance until a command, a reading or a battery change refreshes them
        // again.
        int minutes = sessionStarted ? (int) ((System.currentTimeMillis() - sessionStartMillis) / 60000) : 0;
        byte statusByte;
        if (deviceType == 2) {
            statusByte = (byte) (sessionStarted ? 0x00 : 0x01);
            status.setValue(new byte[]{(byte) minutes, (byte) (minutes >> 8), statusByte, (byte) factoryCode, (byte) (factoryCode >> 8)});
        } else {
            statusByte = (byte) ((sessionStarted ? 0 : 0x01) | (batteryLevel > 10 ? 0x02 : 0));
            status.setValue(new byte[]{(byte) minutes, (byte) (minutes >> 8), statusByte, 0, 0});
        }
        sessionStartTime.setValue(sessionStartFields.clone());
        sessionRunTime.setValue(new byte[]{(byte) 0xA8, 0x00}); // 168 hours
        feature.setValue(new byte[]{0, 0, 0, 0x11, (byte) 0xFF, (byte) 0xFF});
        model.setValue(modelNumber);
        firmwareRevision.setValue(firmware);
        softwareRevision.setValue(firmware);
        battery.setValue(new byte[]{(byte) batteryLevel});
    }

    void answer(BluetoothGattCharacteristic c, byte[] value) {
        notifyValue(c, value);
    }

    void notifyValue(BluetoothGattCharacteristic c, byte[] value) {
        if (gatt == null || appCallback == null || !connected) {
            // out of range: the value stays on the sensor
            return;
        }
        c.setValue(value);
        // Notifications reach the app's callback through the main looper in posting order, not on
        // a Bluetooth binder thread as with a real connection.
        handler.post(() -> appCallback.onCharacteristicChanged(gatt, c, value));
    }

    // --- helpers ---

    static int uint16(byte[] b, int offset) {
        return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8);
    }

    static int fromBcd(byte b) {
        return ((b >> 4) & 0x0F) * 10 + (b & 0x0F);
    }

    static boolean hasValidCrc(byte[] b) {
        return b.length >= 3 && uint16(b, b.length - 2) == CRC16.MCRF4XX(b, 0, b.length - 2);
    }

    static void writeCrc(byte[] b) {
        int crc = CRC16.MCRF4XX(b, 0, b.length - 2);
        b[b.length - 2] = (byte) crc;
        b[b.length - 1] = (byte) (crc >> 8);
    }

    static byte[] withCrc(byte[] payload) {
        byte[] b = Arrays.copyOf(payload, payload.length + 2);
        writeCrc(b);
        return b;
    }

    static BluetoothGattCharacteristic readable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
    }

    static BluetoothGattCharacteristic writableReadable(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    static BluetoothGattCharacteristic notifying(UUID uuid, boolean writable) {
        int properties = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE
                | BluetoothGattCharacteristic.PROPERTY_READ | (writable ? BluetoothGattCharacteristic.PROPERTY_WRITE : 0);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }
}
