/*
 * Runs the CGM connection as a sticky, bound service. On creation it sets up the BLE client, the
 * notifiers and the receivers, and when a transmitter id is stored it reconnects by the saved MAC
 * or scans by serial. Once the device is ready, readStatus authenticates and reads status and
 * session data, onStatus picks the sensor state and starts a records count, and processRecords,
 * loadPreviousReadings and startHistorySync fetch the stored history. Live readings go to
 * sensorQueue and are then persisted and checked for buckled-sensor faults and for alarms. Screens
 * follow the Rx subjects, and the chains share the transmitter id, session start and sync flags
 * kept in shared preferences.
 */
package melsatro.co.uk.infinivocgm.bg_service.cgm;

import melsatro.co.uk.infinivocgm.bg_service.toolbox.BleProfileService;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.CgmStatus;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.models.ble.RecordsCountResponse;
import melsatro.co.uk.infinivocgm.models.ble.SessionStartTime;
import melsatro.co.uk.infinivocgm.models.ble.StartCgmCommand;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.util.Pair;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.alarm.AlarmNotificationCanceller;
import app.alarm.AlarmNotifier;
import app.ble.cgm.AbnormalReadingTask;
import app.ble.cgm.AlarmCheckTask;
import app.ble.cgm.AuthResultHandler;
import app.ble.cgm.CalibrationCodeChecker;
import app.ble.cgm.CgmBleCallbacks;
import app.ble.cgm.CgmBleClient;
import app.ble.cgm.CgmStartMapper;
import app.ble.cgm.CgmStatusFlow;
import app.ble.cgm.CommunicationIntervalReader;
import app.ble.cgm.DefinedPinCallable;
import app.ble.cgm.ErrorLogConsumer;
import app.ble.cgm.ExceptionRecordTask;
import app.ble.cgm.FactoryCalibrationCallable;
import app.ble.cgm.HistoryErrorConsumer;
import app.ble.cgm.IntervalHandler;
import app.ble.cgm.LastTenCounter;
import app.ble.cgm.LastTenDataMapper;
import app.ble.cgm.LastTenErrorHandler;
import app.ble.cgm.MissedReadingMapper;
import app.ble.cgm.MissedReadingsConsumer;
import app.ble.cgm.PinResponseMapper;
import app.ble.cgm.ReadingPersister;
import app.ble.cgm.RecordsCountHandler;
import app.ble.cgm.RecordsCountMapper;
import app.ble.cgm.RecordsCountRetryHandler;
import app.ble.cgm.RecordsDownloadMapper;
import app.ble.cgm.SensorBuckledChecker;
import app.ble.cgm.SensorBuckledFaultConsumer;
import app.ble.cgm.SensorDataMapper;
import app.ble.cgm.SensorFirmwareMapper;
import app.ble.cgm.SensorInfo;
import app.ble.cgm.SessionStartCommandCallable;
import app.ble.cgm.StartCgmTask;
import app.ble.cgm.StatusErrorLogger;
import app.ble.cgm.StopCgmCommandCallable;
import app.ble.cgm.TimeZoneUpdater;
import app.ble.cgm.TransmitterIdListener;
import app.db.dao.BgReadingDaoImpl;
import app.db.dao.CgmSessionDao;
import app.db.dao.PatientAlarmEventDao;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

// The service that owns the CGM client: it scans for the paired transmitter, connects, runs the start, status,
// records-count, history download, alarm and buckled-sensor chains of app.ble.cgm, stores the readings and
// publishes the subjects the screens observe.
public class CGMService extends BleProfileService implements CgmBleCallbacks {
    public static final String TAG = "CgmService";
    /**
     * Static, so the RSSI of the last matching scan result outlives the service instance; it stays
     * empty until a scan finds a match.
     */
    public static String lastRssi = "";
    public static final long twelveHoursInSeconds = TimeUnit.HOURS.toSeconds(12);

    public enum SensorStatus {
        UNKNOWN, NO_SENSOR, STOPPED, RUNNING, WARMING_UP, CALIBRATION, CALIBRATION_REQUIRED, CALIBRATION_DONE,
        DISCONNECTED, LINK_LOST, CONNECTING, CONNECTED, READY, SCANNING, SCANNING_FAILED, SENSOR_DUE_TO,
        SENSOR_UPDATE, SENSOR_GET_HISTORY
    }

    public enum SensorBuckledFaultNotifyStatus {
        NONE, SHOW_NOTIFY, HIDE_NOTIFY
    }

    /**
     * onBind returns this binder. Both fields point at the enclosing service, so a bound client
     * reaches its methods and subjects through either one.
     */
    public class CgmBinder extends Binder {
        public final CGMService service = CGMService.this;
        public final CGMService owner = CGMService.this;
    }

    // the binder through which a calibration is written to the sensor
    public class CalibrationSender extends CgmBinder {
        public final CGMService this$0$ = CGMService.this;
    }

    /**
     * Carries the service into RecordsCountHandler; readRecordsCount creates a new one on each
     * first read.
     */
    public static class RecordsCountCallback {
        public final CGMService service;

        public RecordsCountCallback(CGMService service) {
            this.service = service;
        }
    }

    /**
     * Carries the service into RecordsCountRetryHandler; readRecordsCount creates a new one on
     * each retry read.
     */
    public static class RecordsCountRetryCallback {
        public final CGMService service;

        public RecordsCountRetryCallback(CGMService service) {
            this.service = service;
        }
    }

    // re-reads the alarm state after an alarm was raised: AlarmNotifier watches the alarms of the session that was
    // current when it subscribed and shows a new one itself; it subscribes again only for another session
    public class Notifications {
        /**
         * The session key last acted on. onCreate sets it, so the first refresh does not
         * resubscribe for the session the notifier already watches.
         */
        public String session;

        /**
         * The key joins the transmitter id and the session start, so a new session on the same
         * transmitter, or a different transmitter, changes it.
         */
        public String current() {
            return AppPrefs.getTransmitterId(CGMService.this) + "@" + AppPrefs.getSessionStartTime(CGMService.this);
        }

        public void refresh() {
            // Does nothing before alarmNotifier exists or while the session key is unchanged.
            if (alarmNotifier != null && !current().equals(session)) {
                session = current();
                alarmNotifier.resubscribeHistory();
            }
        }
    }

    public CgmBleClient cgmDeviceClient;
    /**
     * onCreate sets it to the same object as cgmDeviceClient, so both names reach one client.
     */
    public CgmBleClient bleClient;
    public CgmBinder binder;
    public CalibrationSender calibrationSender;
    /**
     * Starts at UNKNOWN. The connection callbacks, the scan code, onStatus and the history sync
     * all push new states into it.
     */
    public final g.a.w.a<SensorStatus> sensorStatusSubject = g.a.w.BehaviorSubject.createDefault(SensorStatus.UNKNOWN);
    public final g.a.w.b_2<CgmStatus> cgmStatusSubject = new g.a.w.b_2<>();
    /**
     * finishRecordsDownload publishes (0, 0) here again when a download ends.
     */
    public final g.a.w.a<Pair<Integer, Integer>> signalSubject = g.a.w.BehaviorSubject.createDefault(Pair.create(0, 0));
    public final g.a.w.a<Pair<SensorBuckledFaultNotifyStatus, BgReading>> buckledStatusSubject = new g.a.w.a<>();
    public final g.a.w.a<Integer> rssiSubject = g.a.w.BehaviorSubject.createDefault(0);
    public final g.a.w.a<Boolean> bluetoothEnabledSubject = g.a.w.BehaviorSubject.createDefault(false);
    public final g.a.w.a<Integer> calibrationStateSubject = new g.a.w.a<>();
    public final g.a.w.a<BgReading> sensorQueue = new g.a.w.a<>(); // the latest reading, for each new subscriber
    public final Notifications notifications = new Notifications();
    public AlarmNotificationCanceller sensorNotifier;
    public AlarmNotifier alarmNotifier;
    public BgReading pendingReading;
    public int communicationInterval;
    /**
     * Minutes between records. fillReading uses it to turn a record index into a time: index 12 at
     * 5 minutes falls one hour after the session start.
     */
    public int measurementInterval = 5;
    /**
     * Warm-up length in minutes, which isWarmingUp compares against the time since the session
     * start.
     */
    public int warmUpTime;
    /**
     * startHistorySync sets this and completedCount back to 0 before each full sync.
     */
    public int pendingCount;
    public int completedCount;
    /**
     * loadPreviousReadings sets this back to 0 before each last-window download.
     */
    public int zeroCounter;
    public int defaultWindow = 11; // the last window: MissingReadingRangeMapper then asks for the records before maxId - 10
    /**
     * When true, reconnect does nothing.
     */
    public boolean scanPaused;
    /**
     * Always set together with the stored get_history_data_ing flag by setHistorySyncDone, holding
     * the inverse of done.
     */
    public boolean historySyncing;
    public BluetoothDevice device;
    /**
     * Set by startScan2 and cleared by stopScan. Scan results are matched against it, and stopScan
     * calls the scanner only while it is set.
     */
    public String scanTarget;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A single worker thread, so alarm checks and abnormal-reading tasks run one at a time in the
     * order they were queued.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public TransmitterIdListener transmitterIdListener;

    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra counts as off. When the adapter turns on, the service reconnects by
            // itself.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            bluetoothEnabledSubject.onNext(state == BluetoothAdapter.STATE_ON);
            if (state == BluetoothAdapter.STATE_ON) {
                reconnect();
            }
        }
    };

    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice found = result.getDevice();
            // A result is ignored unless a target is set and the device either has that address
            // (case ignored) or has a name containing it.
            if (scanTarget != null && matches(found, scanTarget)) {
                Log.i(TAG, "found transmitter " + found.getAddress());
                lastRssi = String.valueOf(result.getRssi());
                rssiSubject.onNext(result.getRssi());
                // Scanning stops at the first match. The MAC is saved so that the next reconnect
                // connects directly instead of scanning.
                stopScan();
                AppPrefs.putString2(getApplicationContext(), "transmitter_mac_key", found.getAddress());
                // the transmitter advertises its type before its serial: GN- (1), JN- (2) or KN- (3), read by the
                // pairing screens and the BLE client as "i3_device_yes"
                String name = found.getName() == null ? "" : found.getName();
                // The first three characters of the name are looked up, and a name of three
                // characters or fewer is looked up whole. A name starting with JN- is found at
                // index 1, so type is 2. With no match indexOf gives -1, type is 0 and nothing is
                // stored.
                int type = Arrays.asList("GN-", "JN-", "KN-").indexOf(name.length() > 3 ? name.substring(0, 3) : name) + 1;
                if (type > 0) {
                    AppPrefs.putInt2(getApplicationContext(), "i3_device_yes", type);
                }
                connect(found);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.w(TAG, "scan failed " + errorCode);
            sensorStatusSubject.onNext(SensorStatus.SCANNING_FAILED);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The client is created and given this service as its callback target before any connect
        // can run.
        cgmDeviceClient = new CgmBleClient(this);
        bleClient = cgmDeviceClient;
        cgmDeviceClient.setGattCallbacks(this);
        binder = new CgmBinder();
        calibrationSender = new CalibrationSender();
        sensorNotifier = new AlarmNotificationCanceller(this);
        alarmNotifier = new AlarmNotifier(this, true);
        // Recorded here so that Notifications.refresh resubscribes only after the session key
        // changes.
        notifications.session = notifications.current();
        transmitterIdListener = new TransmitterIdListener(this);
        AppPrefs.getPrefs(this).registerOnSharedPreferenceChangeListener(transmitterIdListener);
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        // The receiver reports only later changes, so the adapter's current state is published
        // once here.
        bluetoothEnabledSubject.onNext(isBluetoothEnabled());
        // With no stored transmitter id there is nothing to reconnect to, and the state becomes
        // NO_SENSOR.
        if (AppPrefs.getTransmitterId(this).isEmpty()) {
            sensorStatusSubject.onNext(SensorStatus.NO_SENSOR);
        } else {
            reconnect();
            // The database read runs on the IO scheduler. Its Disposable is kept so that onDestroy
            // cancels it if it has not run yet.
            disposables.add(Schedulers.io().scheduleDirect(this::publishLatestStoredReading));
        }
    }

    // a new start with a running session: the latest stored reading, until the transmitter sends the next
    public void publishLatestStoredReading() {
        BgReading latest = readingDao(this).getLatestReading(AppPrefs.getTransmitterId(this), AppPrefs.getSessionStartTimeMillis(this));
        // Nothing is published when no reading is stored for the current transmitter and session.
        if (latest != null && sensorQueue.z() == null) sensorQueue.onNext(latest);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service after killing it, which runs onCreate
        // and its reconnect again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Scanning, the Rx chains and the notifier's subscriptions are stopped before the client
        // is disconnected and closed, so no chain uses a closed client. shutdown then refuses new
        // tasks but lets queued ones finish.
        stopScan();
        disposables.dispose();
        alarmNotifier.compositeDisposable.dispose();
        AppPrefs.getPrefs(this).unregisterOnSharedPreferenceChangeListener(transmitterIdListener);
        unregisterReceiver(bluetoothStateReceiver);
        cgmDeviceClient.disconnect().enqueue();
        cgmDeviceClient.close();
        executor.shutdown();
        super.onDestroy();
    }

    // --- scanning and connection ---

    static boolean matches(BluetoothDevice device, String target) {
        String name = device.getName();
        // A device matches when its MAC equals the target (case ignored) or its name contains the
        // target, so the 7-character serial prefix from reconnect finds a longer advertised name.
        return target.equalsIgnoreCase(device.getAddress()) || (name != null && name.contains(target));
    }

    // the paired transmitter again, by its MAC or by its serial
    public void reconnect() {
        // Skipped while Bluetooth is off or scanning is paused; the Bluetooth receiver calls this
        // again when the adapter turns on.
        if (!isBluetoothEnabled() || scanPaused) {
            return;
        }
        String mac = AppPrefs.getString2(this, "transmitter_mac_key", "");
        String serial = AppPrefs.getTransmitterId(this);
        // A saved MAC is tried first. Only without one does it scan, and only when the serial has
        // at least 7 characters, using those first 7 as the target.
        if (!mac.isEmpty()) {
            connect(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        } else if (serial.length() >= 7) {
            startScan2(serial.substring(0, 7), 0);
        }
    }

    public void startScan2(String serial, int mode) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter, or with it switched off, the state becomes SCANNING_FAILED and
        // scanTarget keeps its earlier value.
        if (adapter == null || !adapter.isEnabled()) {
            sensorStatusSubject.onNext(SensorStatus.SCANNING_FAILED);
            return;
        }
        Log.i(TAG, "startScan2 serial=" + serial + ", mode=" + mode);
        // The target is set before the scan starts, so the earliest results can already be
        // matched.
        scanTarget = serial;
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
            sensorStatusSubject.onNext(SensorStatus.SCANNING);
        } else {
            sensorStatusSubject.onNext(SensorStatus.SCANNING_FAILED);
        }
    }

    public void stopScan() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The scanner is stopped only while a target is set, but the target is cleared in every
        // case, so later scan results are ignored.
        if (scanTarget != null && adapter != null && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        scanTarget = null;
    }

    public void stopScanAndBroadcast(String action) {
        stopScan();
        sendAction(action);
    }

    public void sendAction(String action) {
        // Limited to this app's package, so only its own receivers get the broadcast.
        sendBroadcast(new Intent(action).setPackage(getPackageName()));
    }

    public void connect(BluetoothDevice target) {
        device = target;
        sensorStatusSubject.onNext(SensorStatus.CONNECTING);
        // Up to 3 retries 100 ms apart, connecting directly rather than with auto-connect. The
        // outcome arrives through the device callbacks below.
        cgmDeviceClient.connect(target).retry(3, 100).useAutoConnect(false).enqueue();
    }

    public void disconnectDevice() {
        stopScan();
        cgmDeviceClient.disconnect().enqueue();
    }

    public boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * This and the next four methods return the same Bluetooth-enabled subject under different
     * names.
     */
    public g.a.g_2<Boolean> bleStateObservable() {
        return bluetoothEnabledSubject;
    }

    public g.a.g_2<Boolean> observeBluetoothEnabled() {
        return bluetoothEnabledSubject;
    }

    public g.a.g_2<Boolean> observeBleEnabled() {
        return bluetoothEnabledSubject;
    }

    public g.a.g_2<Boolean> observeBluetoothState() {
        return bluetoothEnabledSubject;
    }

    public g.a.g_2<Boolean> isBluetoothOn() {
        return bluetoothEnabledSubject;
    }

    /**
     * Unlike getSensorStatus and getSensorStatusObservable, this first moves WARMING_UP to RUNNING
     * when the warm-up time has passed.
     */
    public g.a.g_2<SensorStatus> observeSensorStatus() {
        endWarmUpIfOver(); // the warm-up screen asks again when its countdown ends
        return sensorStatusSubject;
    }

    public g.a.g_2<SensorStatus> getSensorStatus() {
        return sensorStatusSubject;
    }

    public g.a.g_2<SensorStatus> getSensorStatusObservable() {
        return sensorStatusSubject;
    }

    // --- device callbacks ---

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        sensorStatusSubject.onNext(SensorStatus.CONNECTING);
    }

    /**
     * Both callback names lead to one handler, so CONNECTED is published whichever name the client
     * calls; disconnect and ready work the same way.
     */
    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        onConnected(device);
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        sensorStatusSubject.onNext(SensorStatus.CONNECTED);
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        onDisconnected(device);
    }

    @Override
    public void onDisconnected(BluetoothDevice device) {
        sensorStatusSubject.onNext(SensorStatus.DISCONNECTED);
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        sensorStatusSubject.onNext(SensorStatus.LINK_LOST);
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        onReady(device);
    }

    @Override
    public void onReady(BluetoothDevice device) {
        sensorStatusSubject.onNext(SensorStatus.READY);
        // The status chain starts here, after the device reports it is ready.
        readStatus();
    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
    }

    @Override
    public void onBonded(BluetoothDevice device) {
        onBondingChanged(device);
    }

    @Override
    public void onBondingChanged(BluetoothDevice device) {
    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        Log.e(TAG, message + " (" + errorCode + ")");
    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
        Log.w(TAG, "device not supported: " + device.getAddress());
        // An unsupported device is dropped, and any scan is stopped.
        disconnectDevice();
    }

    @Override
    public void c(BluetoothDevice device, int batteryLevel) {
        Log.i(TAG, "battery level " + batteryLevel + "%");
    }

    @Override
    public void onOperationCompleted(BluetoothDevice device) {
    }

    @Override
    public void onOperationAborted(BluetoothDevice device) {
    }

    @Override
    public void onOperationNotSupported(BluetoothDevice device) {
    }

    @Override
    public void onOperationFailed(BluetoothDevice device) {
    }

    // a live reading: stored, then checked for a buckled sensor and for alarms
    @Override
    public void onReading(BluetoothDevice device, BgReading reading) {
        // Checked first, so a reading that arrives after the warm-up has ended moves the state to
        // RUNNING.
        endWarmUpIfOver();
        // Published before it is stored, so screens see the value at once.
        sensorQueue.onNext(reading);
        // The transmitter id and session start are read now and handed to AbnormalReadingTask, so
        // the task works with this reading's session even if the stored values change before it
        // runs.
        String transmitterId = AppPrefs.getTransmitterId(this);
        long sessionStart = AppPrefs.getSessionStartTime(this);
        // The persister emits the stored reading. The alarm check is queued only after that, and
        // the buckled check maps the result for SensorBuckledFaultConsumer. Errors go to
        // ErrorLogConsumer, the chain runs on IO, and its Disposable is kept for onDestroy.
        disposables.add(Observable.just(reading)
                .flatMap(new ReadingPersister(this))
                .doOnNext(stored -> checkLatestReading()) // the alarm check reads the stored reading
                .map(new SensorBuckledChecker(this))
                .subscribeOn(Schedulers.io())
                .subscribe(new SensorBuckledFaultConsumer(this), new ErrorLogConsumer(this)));
        executor.execute(new AbnormalReadingTask(this, reading, transmitterId, sessionStart));
    }

    // stored records are handled by the download chain
    @Override
    public void onHistoryReading(BluetoothDevice device, BgReading reading) {
        Log.d(TAG, "history reading " + reading.idWithinSession);
    }

    // --- the chains ---

    // authenticate, read the status, communication interval, firmware and session start, then the records count
    public void readStatus() {
        // The stored cgm_pin string, encoded as UTF-8 bytes, is the key sent to authenticate.
        byte[] key = AppPrefs.getString2(this, "cgm_pin", "").getBytes(StandardCharsets.UTF_8);
        // Each step starts only after the previous one emits. An error at any step skips the rest
        // and goes to StatusErrorLogger, so onStatus is not called for that connection.
        disposables.add(cgmDeviceClient.sendKey(key)
                .flatMap(new AuthResultHandler(this))
                .flatMap(new CgmStatusFlow(this))
                .flatMap(new SensorDataMapper(this))
                // the defined PIN, then the transmitter software that sets the glucose scaling
                .flatMap(info -> Observable.fromCallable(new DefinedPinCallable(cgmDeviceClient))
                        .flatMap(new PinResponseMapper(this)).map(pin -> info))
                .flatMap(info -> cgmDeviceClient.fetchSessionStartTime()
                        .map(new TimeZoneUpdater(new CGMService$SessionTimeReader(this), (SensorInfo) info)))
                .subscribeOn(Schedulers.io())
                .subscribe(info -> onStatus((SensorInfo) info), StatusErrorLogger.instance));
    }

    public void onStatus(SensorInfo info) {
        // Without a status there is no state change and no records count.
        if (info.status == null) {
            return;
        }
        cgmStatusSubject.onNext(info.status);
        // Checked in this order. When isSensorNoDuTo is false the state is SENSOR_DUE_TO. A CGM
        // that is not running gives STOPPED. Only a running one gets WARMING_UP or RUNNING and a
        // records count.
        if (!info.status.isSensorNoDuTo()) {
            sensorStatusSubject.onNext(SensorStatus.SENSOR_DUE_TO);
        } else if (!info.status.isCgmRunning()) {
            sensorStatusSubject.onNext(SensorStatus.STOPPED);
        } else {
            sensorStatusSubject.onNext(isWarmingUp() ? SensorStatus.WARMING_UP : SensorStatus.RUNNING);
            readRecordsCount(false);
        }
    }

    // the warm-up time is over: the sensor runs
    public void endWarmUpIfOver() {
        if (sensorStatusSubject.getValue() == SensorStatus.WARMING_UP && !isWarmingUp()) {
            sensorStatusSubject.onNext(SensorStatus.RUNNING);
        }
    }

    // the session started less than the transmitter's warm-up time ago
    public boolean isWarmingUp() {
        // The start is stored in seconds and compared with the current time in seconds; a start of
        // 0 or less means no session. With warmUpTime 60 and a start 30 minutes ago, 1,800 <
        // 3,600, so the sensor is still warming up.
        long start = AppPrefs.getSessionStartTime(this);
        long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        return start > 0 && now - start < TimeUnit.MINUTES.toSeconds(warmUpTime);
    }

    public void readRecordsCount(boolean retry) {
        InfinovoDb db = InfinovoDb.getDatabase(getApplicationContext());
        // retry chooses the retry handler. Either handler gets a callback holding this service,
        // together with the database.
        g.a.r.e_2 handler = retry ? new RecordsCountRetryHandler(new RecordsCountRetryCallback(this), db)
                : new RecordsCountHandler(new RecordsCountCallback(this), db);
        disposables.add(cgmDeviceClient.fetchRecordsCount()
                .subscribeOn(Schedulers.io())
                .subscribe(handler, new ErrorLogConsumer(this)));
    }

    // start a sensor session: intervals, firmware, the start command and the session start time
    public g.a.g_2<StartCgmCommand> startCgm(boolean simulationMode) {
        Log.i(TAG, "startCgm simulationMode=" + simulationMode);
        // The client is captured once, so every step of the chain uses the same one.
        CgmBleClient client = cgmDeviceClient;
        // fromCallable defers each callable, so building this sends nothing. When it runs, the
        // steps go in order and the start command goes out only after the interval and firmware
        // steps have emitted.
        Observable<StartCgmCommand> start = Observable.fromCallable(new CommunicationIntervalReader(client))
                .flatMap(new CgmStartMapper(this))
                .flatMap(new IntervalHandler(this))
                .flatMap(new SensorFirmwareMapper(this))
                .flatMap(ignored -> Observable.fromCallable(new StartCgmTask(client)))
                .map(command -> {
                    StartCgmCommand started = (StartCgmCommand) command;
                    // Only a result of 1 records the new session; any other result is returned to
                    // the caller unchanged.
                    if (started.getResult() == 1) {
                        onSessionStarted();
                    }
                    return started;
                });
        return new g.a.g_2<>(start);
    }

    public void onSessionStarted() throws Exception {
        // local time with time zone byte 0, as SessionStartTime reads it back
        Calendar now = Calendar.getInstance();
        // Calendar months start at 0, hence the +1. The command is sent from the thread that runs
        // the start chain.
        SessionStartTime time = (SessionStartTime) new SessionStartCommandCallable(cgmDeviceClient, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE), now.get(Calendar.SECOND), 0).call();
        // Stored in seconds, the unit that isWarmingUp and the notification session key read.
        long startSeconds = TimeUnit.MILLISECONDS.toSeconds(time.getAsDate().getTime());
        AppPrefs.putLong2(this, "session_start_time", startSeconds);
        CgmSessionModel session = new CgmSessionModel();
        session.transmitterId = AppPrefs.getTransmitterId(this);
        session.sensorId = AppPrefs.getString2(this, "sensor_id__key", "");
        session.transmitterMac = device == null ? null : device.getAddress();
        session.startTime = startSeconds;
        session.factoryCode = AppPrefs.getString2(this, "factory_id", "");
        // The session row is inserted before WARMING_UP is published, so screens that react to the
        // new state can already find it.
        sessionDao(this).insert(session);
        sensorStatusSubject.onNext(SensorStatus.WARMING_UP);
    }

    public g.a.g_2 setFactoryCode(int code) {
        // Nothing is sent while this is built; the code is written when the callable is invoked.
        return new g.a.g_2<>(Observable.fromCallable(new FactoryCalibrationCallable(cgmDeviceClient, code)));
    }

    public g.a.g_2 writeFactoryCalibrationCode(int code) {
        return setFactoryCode(code);
    }

    public g.a.g_2 stopCgm() {
        return new g.a.g_2<>(Observable.fromCallable(new StopCgmCommandCallable(cgmDeviceClient)));
    }

    public boolean checkIsCgmSessionFault(CgmSessionModel session, BgReading reading) {
        // A fault when CalibrationCodeChecker.isFault reports one for the session, or when a
        // session exists and the reading has a signal error.
        return CalibrationCodeChecker.isFault(session) || (session != null && CalibrationCodeChecker.hasSignalError(reading));
    }

    public void checkLatestReading() {
        // Runs on the single-thread executor, with the session start read when the task is queued.
        executor.execute(new AlarmCheckTask(this, AppPrefs.getSessionStartTime(this)));
    }

    public void handleAbnormalReading() {
        executor.execute(new ExceptionRecordTask(this));
    }

    public void handleMissingLocalReadings() {
        Log.i(TAG, "the sensor holds readings this phone does not have");
        // Only logs and clears the stored hasGetLast10 flag.
        AppPrefs.putBoolean2(this, "hasGetLast10", false);
    }

    // an alarm for a reading of the given kind is stored and shown
    public void showAlarm(BgReading reading, int kind) {
        PatientAlarmEvent event = new PatientAlarmEvent();
        event.id = UUID.randomUUID().toString();
        event.timestamp = System.currentTimeMillis();
        event.alarmHappenTime = reading.time;
        event.bgReading = reading.value;
        // The stored thresholds decide the type. The kind passed in is used only when the value is
        // in range and alarmTypeOf returns -1.
        int type = alarmTypeOf(this, reading.value);
        event.alarmType = type >= 0 ? type : kind;
        event.sessionId = reading.sessionId;
        // the session the alarm belongs to: the alarm screen and the history query look it up by these
        event.transmitterId = AppPrefs.getTransmitterId(this);
        event.startTime = AppPrefs.getSessionStartTimeMillis(this);
        // a high or low alarm switched off on its settings page raises nothing, as AlarmNotifier reads the switches
        PatientSettings settings = AppPrefs.getPatientSettings(this);
        // && binds tighter than ||, so this reads as (high with the high switch off) or (low with
        // the low switch off). ALARM_LOW is not tested here.
        if (event.alarmType == PatientAlarmEvent.ALERT_HIGH && settings.highalarmAllSwitchStatus != 1
                || event.alarmType == PatientAlarmEvent.ALERT_LOW && settings.lowalarmAllSwitchStatus != 1) {
            return;
        }
        PatientAlarmEventDao dao = InfinovoDb.getDatabase(getApplicationContext()).alarmEventDao();
        // an alarm of this kind that the user snoozed stays silent until its snooze time ends
        for (PatientAlarmEvent active : dao.getActiveAlarms(event.transmitterId, event.startTime)) {
            // An alarm stays silent only when all three hold: the same type, snoozed, and a snooze
            // time later than this event's timestamp.
            if (active.alarmType == event.alarmType && active.isSnoozed && active.snoozeTime > event.timestamp) {
                return;
            }
        }
        // Stored before the notification is shown, so the alarm screen's query of active alarms
        // can already find it.
        dao.insertAlarm(event);
        alarmNotifier.showAlarmNotification(event);
    }

    // the alarm kind of a value (mmol/L) by the stored thresholds, compared as AlarmCheckTask compares them:
    // rounded to 0.1 mmol/L, or rounded up to whole mg/dL when the user reads mg/dL; -1 when in range
    public static int alarmTypeOf(Context context, double value) {
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        double scale = settings.unitsOfMeasure == 0 ? 1 : 18.0d;
        double reading = settings.unitsOfMeasure == 0 ? GlucoseUnits.normalizeDouble(value) : Math.ceil(value * scale);
        // The urgent-low check comes first, so a value at or below both limits is ALARM_LOW. A
        // value of 0 returns -1 whatever the thresholds are. In mg/dL, 3.9 mmol/L becomes
        // ceil(70.2) = 71 before it is compared.
        if (value != 0 && reading <= limit(settings.urgentLowThreshold, settings.unitsOfMeasure)) {
            return PatientAlarmEvent.ALARM_LOW;
        } else if (value != 0 && reading <= limit(settings.lowThresholdAlarm, settings.unitsOfMeasure)) {
            return PatientAlarmEvent.ALERT_LOW;
        } else if (value != 0 && reading >= limit(settings.highThresholdAlarm, settings.unitsOfMeasure)) {
            return PatientAlarmEvent.ALERT_HIGH;
        }
        return -1;
    }

    static double limit(double threshold, int unitsOfMeasure) {
        // Thresholds are held in mmol/L. For mg/dL they are multiplied by 18 before
        // normalizeFloat, so 10.0 becomes 180.
        return unitsOfMeasure == 0 ? GlucoseUnits.normalizeDouble(threshold) : GlucoseUnits.normalizeFloat((float) (threshold * 18.0d));
    }

    public static BgReadingDaoImpl readingDao(CGMService service) {
        return InfinovoDb.getDatabase(service.getApplicationContext()).bgReadingDao();
    }

    public static CgmSessionDao sessionDao(CGMService service) {
        return InfinovoDb.getDatabase(service.getApplicationContext()).cgmSessionDao();
    }

    public static double calculateTrend(CGMService service, BgReading reading) {
        // The latest stored reading of the same transmitter and session serves as the previous
        // reading.
        BgReading previous = readingDao(service).getLatestReading(reading.transmitterId, reading.startTime);
        // There is no trend (0) without a previous reading, after a calibration, or when the
        // readings are more than 6 minutes apart, for example 7 minutes.
        if (previous == null || previous.isCalibration || reading.time - previous.time > TimeUnit.MINUTES.toMillis(6)) {
            return 0;
        }
        double delta = reading.value - previous.value;
        // A change of 1/6 or less counts as flat (direction 0), which gives 4 whatever rateLevel
        // returns. A larger change takes its sign as the direction.
        int direction = Math.abs(delta) <= 0.16666666666666666 ? 0 : (delta > 0 ? 1 : -1);
        // signed rate level (-3..3) as the stored trend code 7..1
        return 4 - GlucoseUnits.rateLevel(reading.value, previous.value) * direction;
    }

    public static double computeTrend(CGMService service, BgReading reading) {
        return calculateTrend(service, reading);
    }

    // completes a reading with its session, time and units
    public static BgReading fillReading(CGMService service, BgReading reading, int sessionId, boolean calibration,
                                       CgmSessionModel session, boolean timeFromRecord) {
        Context context = service.getApplicationContext();
        String transmitterId = AppPrefs.getTransmitterId(context);
        // Without a transmitter id there is no session to attach the reading to, so null is
        // returned.
        if (transmitterId.isEmpty()) {
            return null;
        }
        long startMillis = AppPrefs.getSessionStartTimeMillis(context);
        // Every call assigns a new random id, so filling the same reading twice gives two
        // different ids.
        reading.id = UUID.randomUUID().toString();
        reading.transmitterId = transmitterId;
        reading.sensorId = AppPrefs.getString2(context, "sensor_id__key", "");
        reading.sessionId = sessionId;
        reading.startTime = startMillis;
        reading.isCalibration = calibration;
        // Records read by index get their time from it: start plus idWithinSession times
        // measurementInterval minutes, so index 3 at 5 minutes is start plus 15 minutes.
        // Calibrations, and calls with timeFromRecord false, keep the reading's own time.
        if (timeFromRecord && startMillis > 0 && !calibration) {
            reading.time = startMillis + TimeUnit.MINUTES.toMillis((long) reading.idWithinSession * service.measurementInterval);
        }
        reading.timeString = String.valueOf(reading.time);
        reading.isGetInHistory = reading.isHistory;
        // Abnormal only when not a calibration and the value is 0 or less or carries a signal
        // error.
        reading.isAbnormal = !calibration && (reading.value <= 0 || CalibrationCodeChecker.hasSignalError(reading));
        // The default zone's offset in hours at the reading's time, daylight saving included, so
        // one hour ahead of UTC gives 1.0. The start zone comes from the session when there is
        // one.
        double zone = TimeZone.getDefault().getOffset(reading.time) / 3600000.0;
        reading.dataTimeZone = zone;
        reading.startTimeZone = session != null ? session.startTimeZone : zone;
        // Patient setting 0 is labelled mmol/L and any other value mg/dL.
        reading.unitsOfMeasure = AppPrefs.getPatientSettings(context).unitsOfMeasure == 0 ? "mmol/L" : "mg/dL";
        return reading;
    }

    public static BgReading convertReading(CGMService service, BgReading reading, int sessionId, boolean calibration,
                                           CgmSessionModel session, boolean timeFromRecord) {
        return fillReading(service, reading, sessionId, calibration, session, timeFromRecord);
    }

    // the sensor holds more readings than the phone: the first window, or everything missing
    public static void processRecords(CGMService service, int threshold, RecordsCountResponse count, List<BgReading> local) {
        Log.i(TAG, "processRecords threshold=" + threshold + ", count=" + count.getCount() + ", local=" + local.size());
        // With defaultWindow 11, a count of 20 and 15 local readings loads the last window first.
        // A count of 11 or less, or one equal to the local size, goes straight to a full sync.
        if (count.getCount() > service.defaultWindow && count.getCount() != local.size()) {
            loadPreviousReadings(service, count.getCount());
        } else {
            startHistorySync(service, false);
        }
    }

    // the newest records (the last window) first
    public static void loadPreviousReadings(CGMService service, int count) {
        // Records are indexed from 0, so a count of 20 with a window of 11 asks for records 9
        // through 19, eleven in all. The start is clamped at 0 for short counts.
        int end = count - 1;
        int start = Math.max(0, count - service.defaultWindow);
        // Marks syncing and publishes SENSOR_GET_HISTORY before the download starts.
        setHistorySyncDone(service, false);
        service.zeroCounter = 0;
        service.disposables.add(service.cgmDeviceClient.fetchRecords(start, end)
                .flatMap(new LastTenDataMapper(service))
                .subscribeOn(Schedulers.io())
                .subscribe(new LastTenCounter(service), new LastTenErrorHandler(service)));
    }

    // then everything else that is missing
    public static void onHistoryDownloaded(CGMService service) {
        // Runs the full sync with afterLastWindow true, which RecordsCountMapper and
        // MissedReadingsConsumer both receive.
        startHistorySync(service, true);
    }

    public static void startHistorySync(CGMService service, boolean afterLastWindow) {
        setHistorySyncDone(service, false);
        // The counters are reset before the count is fetched again. The count, download and
        // missed-reading steps then run in order on IO.
        service.pendingCount = 0;
        service.completedCount = 0;
        service.disposables.add(service.cgmDeviceClient.fetchRecordsCount()
                .flatMap(new RecordsCountMapper(service, afterLastWindow))
                .flatMap(new RecordsDownloadMapper(service))
                .flatMap(new MissedReadingMapper(service))
                .subscribeOn(Schedulers.io())
                .subscribe(new MissedReadingsConsumer(service, afterLastWindow), new HistoryErrorConsumer(service)));
    }

    public static void finishRecordsDownload(CGMService service) {
        // Clears syncing and publishes WARMING_UP or RUNNING, then resets the signal pair to (0,
        // 0).
        setHistorySyncDone(service, true);
        service.signalSubject.onNext(Pair.create(0, 0));
    }

    public static void setHistorySyncDone(CGMService service, boolean done) {
        service.historySyncing = !done;
        AppPrefs.putBoolean2(service.getApplicationContext(), "get_history_data_ing", !done);
        // While syncing the state is SENSOR_GET_HISTORY. Afterwards it is WARMING_UP or RUNNING,
        // never STOPPED or any other state.
        service.sensorStatusSubject.onNext(done ? (service.isWarmingUp() ? SensorStatus.WARMING_UP : SensorStatus.RUNNING)
                : SensorStatus.SENSOR_GET_HISTORY);
    }

    public static void refreshSessionStart(CGMService service) {
        service.disposables.add(service.cgmDeviceClient.fetchSessionStartTime()
                .subscribeOn(Schedulers.io())
                .subscribe(time -> AppPrefs.putLong2(service, "session_start_time",
                        TimeUnit.MILLISECONDS.toSeconds(((SessionStartTime) time).getAsDate().getTime())),
                        new ErrorLogConsumer(service)));
    }

    // the stored readings wait for the upload worker
    public static void updateWaitUploadFlags(CGMService service) {
        // Only enqueues a one-time run of WorkerUpdateRecord and sets no flag itself.
        WorkManager.getInstance(service.getApplicationContext()).enqueue(OneTimeWorkRequest.from(WorkerUpdateRecord.class));
    }
}
