/*
 * Robolectric tests that drive CGMService against a StandInCgmSensor, which each test builds,
 * installs and makes advertise, measure or disconnect. Pairing prefs are written first, then the
 * service is created, and the tests wait on its sensor status subject. Shared helpers connect,
 * start a session with a factory code, read stored rows straight from bg_readings_table and keep
 * the main looper turning while Rx io threads finish. The tests cover scanning and authentication,
 * session start, live and back-filled readings for device types 1, 2 and 3, calibration, battery
 * level, stopping from Settings, glucose alarms and upload to a test cloud server. tearDown
 * destroys the service, waits for its executor and closes the database.
 */
package melsatro.co.uk.infinivocgm.bg_service.cgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.database.Cursor;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AppCompatActivity;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import app.alarm.fragments.HighAlarmFragment;
import app.export.excel.AlarmEventTracker;
import melsatro.co.uk.infinivocgm.models.CgmStatus;
import app.export.excel.AppPrefs;
import app.export.excel.UserPrefs;
import app.sensor.setup.CalibrationLoader;
import app.ui.handlers.BluetoothEnableClickListener;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService.SensorStatus;
import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.ble.StartCgmCommand;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;
import standin.sensor.StandInCgmSensor;
import standin.server.CloudAccounts;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

// The CGM jobs through CGMService and its CgmBleClient against the stand-in transmitter.
@RunWith(RobolectricTestRunner.class)
public class CGMServiceTest {
    /**
     * SERIAL is written as the paired transmitter id and used to look up the open session; MAC is
     * the address the sensor is built with and is expected back in prefs and in the session row.
     */
    private static final String SERIAL = "KN12345AB";
    private static final String MAC = "00:11:22:33:44:55";
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<CGMService> controller;
    private CGMService service;
    private StandInCgmSensor sensor;
    /**
     * Read when startService builds the sensor, so a test must change it before connect to set the
     * starting battery level.
     */
    private int sensorBattery = 100;
    /**
     * Holds the latest status emitted by cgmStatusSubject, set by the subscription made in
     * startService.
     */
    private final AtomicReference<CgmStatus> lastStatus = new AtomicReference<>();

    @Before
    public void setUp() {
        // The permissions are granted and the adapter enabled so that the service's scan and
        // connect paths run.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        startWorkManager();
    }

    // Robolectric creates no manifest provider: run the app's androidx.startup provider, which initialises WorkManager
    // (the instances an earlier test left in this sandbox are dropped first)
    static void startWorkManager() {
        try {
            for (Field field : new Field[]{WorkManagerImpl.class.getDeclaredField("sDelegatedInstance"),
                    WorkManagerImpl.class.getDeclaredField("sDefaultInstance"), AppInitializer.class.getDeclaredField("sInstance")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            // A field that cannot be found or set fails the test as an AssertionError rather than
            // silently skipping the reset.
            throw new AssertionError(e);
        }
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    @After
    public void tearDown() throws InterruptedException {
        if (controller != null) {
            // The service is taken before destroy so its executor can still be awaited after the
            // controller is cleared; awaitTermination waits at most 5 s and its result is not
            // checked.
            CGMService stopped = controller.get();
            controller.destroy();
            controller = null;
            stopped.executor.awaitTermination(5, TimeUnit.SECONDS);
        }
        // The alarm tracker is a singleton outside the service, so its current alarm is cleared
        // here.
        AlarmEventTracker.getInstance().clearCurrentAlarm();
        closeDatabase();
    }

    // MyApplication's back-fill thread and Rx io chains still running may reopen the database: close it until it
    // stays closed (at most 1 s), so that the next test does not get this test's instance
    public static void closeDatabase() throws InterruptedException {
        // i == 0 forces one close even if the instance is already null; after that the loop stops
        // once the instance is still null after a 50 ms pause, for up to 20 rounds.
        for (int i = 0; i < 20 && (i == 0 || InfinovoDb.instance != null); i++) {
            standin.app.FreshProcess.closeDatabase();
            Thread.sleep(50);
        }
    }

    // runs the main looper (Nordic's callbacks, the sensor's answers) until the Rx io threads got there, at most 5 s
    static void waitFor(BooleanSupplier condition) {
        // nanoTime is unaffected by wall-clock changes; 5_000_000_000 ns is 5 s.
        long deadline = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("condition not met within 5 s");
            }
            // Each round advances the main looper by 50 ms of virtual time, then sleeps 5 ms of
            // real time so that the background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static <T> T await(Observable<T> source) {
        // subscribeOn(io) keeps the source off the test thread so waitFor can keep turning the
        // main looper; only the first value is returned, and an error fails at assertNoErrors.
        TestObserver<T> observer = source.subscribeOn(Schedulers.io()).test();
        waitFor(() -> observer.valueCount() > 0 || !observer.errors().isEmpty());
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    // a paired transmitter (serial and PIN from its QR code): the service scans for it when it starts
    private void startService(int deviceType) {
        // The PIN must match the cgm_pin pref written below.
        sensor = new StandInCgmSensor(SERIAL, MAC, "1234", deviceType);
        sensor.batteryLevel = sensorBattery;
        sensor.install();
        AppPrefs.putInt2(app, "i3_device_yes", deviceType);
        AppPrefs.putString2(app, "cgm_pin", "1234");
        AppPrefs.putString2(app, "transmitter_id_key", SERIAL);
        // The prefs are written before create(), so they are in place when the service starts and
        // scans.
        controller = Robolectric.buildService(CGMService.class).create();
        service = controller.get();
        service.cgmStatusSubject.subscribe(lastStatus::set);
    }

    private void connect(int deviceType) {
        startService(deviceType);
        sensor.advertise(-60);
        // STOPPED here means connected and authenticated with no session running, as the first
        // test checks.
        waitFor(() -> service.sensorStatusSubject.getValue() == SensorStatus.STOPPED);
    }

    private void startSession(int factoryCode) {
        AppPrefs.putString2(app, "factory_id", String.valueOf(factoryCode));
        // The factory code goes both to prefs and to the sensor; startCgm must then answer with
        // result 1.
        await(service.setFactoryCode(factoryCode));
        StartCgmCommand started = await(service.startCgm(false));
        assertEquals(1, started.getResult());
    }

    private List<double[]> storedReadings() {
        List<double[]> rows = new ArrayList<>();
        try (Cursor c = InfinovoDb.getDatabase(app).query(
                "SELECT idWithinSession, value, trend, isCalibration FROM bg_readings_table ORDER BY isCalibration, idWithinSession", null)) {
            while (c.moveToNext()) {
                rows.add(new double[]{c.getInt(0), c.getDouble(1), c.getDouble(2), c.getInt(3)});
            }
        }
        return rows;
    }

    private CgmSessionModel openSession() {
        // The session is matched on the serial and the stored session start time.
        return InfinovoDb.getDatabase(app).cgmSessionDao().getOpenSession(SERIAL, AppPrefs.getSessionStartTime(app));
    }

    @Test
    public void scansForThePairedSerialConnectsAndAuthenticates() {
        startService(3);
        // Before any advertisement the service is already scanning.
        assertEquals(SensorStatus.SCANNING, service.sensorStatusSubject.getValue());

        sensor.advertise(-60);
        waitFor(() -> service.sensorStatusSubject.getValue() == SensorStatus.STOPPED);

        assertTrue(sensor.authenticated);
        assertEquals(MAC, AppPrefs.getString2(app, "transmitter_mac_key", ""));
        // lastRssi is static and holds the advertised -60 as text.
        assertEquals("-60", CGMService.lastRssi);
        assertEquals("1.1.2", AppPrefs.getString2(app, "transmitter_software", ""));
        assertFalse(lastStatus.get().isCgmRunning());
    }

    @Test
    public void startsASessionWithTheFactoryCode() {
        connect(3);

        startSession(1234);

        assertTrue(sensor.sessionStarted);
        assertEquals(1234, sensor.factoryCode);
        // After startCgm the sensor is warming up, and the session row carries the factory code as
        // a string together with the MAC.
        assertEquals(SensorStatus.WARMING_UP, service.sensorStatusSubject.getValue());
        assertTrue(AppPrefs.getSessionStartTime(app) > 0);
        CgmSessionModel session = openSession();
        assertNotNull(session);
        assertEquals("1234", session.factoryCode);
        assertEquals(MAC, session.transmitterMac);
    }

    @Test
    public void storesLiveReadingsWithTheirTrend() {
        connect(3);
        startSession(1234);

        sensor.measure(6.0, 12.5);
        // Each measure is awaited before the next, so the readings arrive one at a time and get
        // idWithinSession 0 and 1.
        waitFor(() -> storedReadings().size() == 1);
        sensor.measure(6.4, 13.0);
        waitFor(() -> storedReadings().size() == 2);

        List<double[]> rows = storedReadings();
        assertEquals(6.0, rows.get(0)[1], 0.001);
        assertEquals(6.4, rows.get(1)[1], 0.001);
        assertEquals(1, rows.get(1)[0], 0);
        // rising by 0.4 mmol/L within one interval: trend code 2 (4 is flat)
        assertEquals(2.0, rows.get(1)[2], 0);

        // a new start with the session running: the home's elapsed time gets the latest stored reading at once
        controller.destroy();
        // Recreating the service while the session is open checks that sensorQueue.z() returns the
        // last stored reading, 6.4, without any new measurement.
        controller = Robolectric.buildService(CGMService.class).create();
        CGMService restarted = controller.get();
        waitFor(() -> restarted.sensorQueue.z() != null);
        assertEquals(6.4, restarted.sensorQueue.z().value, 0.001);
    }

    /** a session with two live readings, then the readings (value, current pairs) measured while out of range, then
     *  the reconnection */
    private void readingsAcrossAGap(double... missed) {
        // missed is read in value, current pairs, so it must have an even length; an odd count
        // throws at missed[i + 1].
        connect(3);
        startSession(1234);
        sensor.measure(6.0, 12.5);
        sensor.measure(6.1, 12.6);
        waitFor(() -> storedReadings().size() == 2);

        sensor.disconnect();
        waitFor(() -> service.sensorStatusSubject.getValue() == SensorStatus.DISCONNECTED);
        for (int i = 0; i < missed.length; i += 2) {
            sensor.measure(missed[i], missed[i + 1]);
        }
        // Nothing measured while disconnected is stored yet, which the count of 2 confirms before
        // reconnect.
        assertEquals(2, storedReadings().size());

        service.reconnect();
    }

    @Test
    public void downloadsTheReadingsMissedWhileOutOfRange() {
        // Three missed pairs plus the two live readings give 5 rows with idWithinSession 0 to 4,
        // the last one 7.0.
        readingsAcrossAGap(6.3, 12.8, 6.6, 13.1, 7.0, 13.5);
        waitFor(() -> storedReadings().size() == 5);

        List<double[]> rows = storedReadings();
        for (int i = 0; i < 5; i++) {
            assertEquals(i, rows.get(i)[0], 0);
        }
        assertEquals(7.0, rows.get(4)[1], 0.001);
        // The flag is read with a default of true, so the wait ends only once it has been written
        // as false.
        waitFor(() -> !AppPrefs.getBoolean2(app, "get_history_data_ing", true));
    }

    // type 1 sends AES-encrypted packets, type 2 plain ones over indications and closes a download with 0xFF
    @Test
    public void encryptedAndPlainSensorsDeliverLiveAndMissedReadings() throws InterruptedException {
        for (int type : new int[]{1, 2}) {
            // tearDown drops the previous pass's service and database, and deleting the database
            // file gives the second type an empty table.
            tearDown();
            app.deleteDatabase("infinovop3_database");
            connect(type);
            startSession(1234);
            sensor.measure(5.5, 10.0);
            sensor.measure(5.7, 10.2);
            waitFor(() -> storedReadings().size() == 2);
            sensor.disconnect();
            waitFor(() -> service.sensorStatusSubject.getValue() == SensorStatus.DISCONNECTED);
            sensor.measure(5.9, 10.4);
            sensor.measure(6.3, 10.8);

            service.reconnect();
            waitFor(() -> storedReadings().size() == 4);
            // The message names the type so that a failure shows which one broke.
            assertEquals("type " + type, 6.3, storedReadings().get(3)[1], 0.001);
            waitFor(() -> !AppPrefs.getBoolean2(app, "get_history_data_ing", true));
        }
    }

    @Test
    public void calibratesWithAFingerstickValue() throws Exception {
        connect(3);
        startSession(1234);
        CalibrationFragment fragment = new CalibrationFragment();
        fragment.cgmService = service;

        // 6.5 mmol/L as CalibrationFragment sends it for a five-pack transmitter
        Observable<?> calibration = (Observable<?>) new CalibrationLoader(fragment, 650, 650).apply(0);
        await(calibration);

        // Looks for a 13-byte command starting 0x04 whose bytes 1 and 2 hold 650, low byte first:
        // 650 is 2 * 256 + 138, so c[1] is 138 and c[2] is 2, and 138 | 2 << 8 gives back 650.
        assertTrue(sensor.commands.stream().anyMatch(c -> c.length == 13 && c[0] == 0x04 && (c[1] & 0xFF | c[2] << 8) == 650));
        waitFor(() -> service.sensorStatusSubject.getValue() == SensorStatus.CALIBRATION_DONE);
        // With no live readings, the first row after ordering is the calibration one, with flag 1
        // and value 6.5.
        double[] calibrationRow = storedReadings().get(0);
        assertEquals(1, calibrationRow[3], 0);
        assertEquals(6.5, calibrationRow[1], 0.001);
        assertTrue(openSession().isCalibrationPerformed());
    }

    @Test
    public void readsTheBatteryLevel() {
        // Set before connect so the sensor starts at 8%, a level the status must report as
        // batteryLow.
        sensorBattery = 8;
        connect(3);
        assertTrue(ShadowLog.getLogsForTag(CGMService.TAG).stream().anyMatch(l -> l.msg.equals("battery level 8%")));
        assertTrue(lastStatus.get().batteryLow);

        // Changing the level while connected must log the new value; the log line is polled
        // because it is written off the test thread.
        sensor.setBatteryLevel(95);
        waitFor(() -> ShadowLog.getLogsForTag(CGMService.TAG).stream().anyMatch(l -> l.msg.equals("battery level 95%")));
    }

    @Test
    public void stopsTheSessionFromTheSettings() {
        connect(3);
        startSession(1234);
        SettingsFragment settings = new SettingsFragment(); // on a screen of its own, bound to this service
        // bindService from the settings screen is answered with the service's binder, and
        // cgmService is also set directly once the fragment is attached.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CGMService.class), service.binder);
        Robolectric.buildActivity(AppCompatActivity.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(settings, null).commitNow();
        settings.cgmService = service;

        // The click with a null dialog and 0 must stop the session; the test then waits for
        // STOPPED and for an export file.
        new BluetoothEnableClickListener(settings).onClick(null, 0);
        waitFor(() -> service.sensorStatusSubject.getValue() == SensorStatus.STOPPED);

        assertFalse(sensor.sessionStarted);
        // last_export_path defaults to empty, so the wait ends once a path is stored, and that
        // file must exist.
        waitFor(() -> !AppPrefs.getString2(app, "last_export_path", "").isEmpty());
        assertTrue(new File(AppPrefs.getString2(app, "last_export_path", "")).exists());
    }

    private List<PatientAlarmEvent> storedAlarms() {
        return InfinovoDb.getDatabase(app).alarmEventDao().getUnsyncedAlarms();
    }

    private String alarmNotification() {
        // The notification is looked up by id 23456; a missing one gives null, otherwise its
        // content title as a string.
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(23456);
        return shown == null ? null : String.valueOf(shadowOf(shown).getContentTitle());
    }

    // each live reading that crosses a threshold alarms at once, with its own value (default limits 13.0 / 3.9 / 3.0)
    @Test
    public void theReadingThatCrossesAThresholdAlarmsWithItsValue() {
        // Every media source reports a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        connect(3);
        startSession(1234);
        double[] values = {14.2, 3.5, 2.5};
        String[] titles = {"High glucose alarm", "Low glucose alarm", "Urgent low glucose alarm"};
        for (int i = 0; i < values.length; i++) {
            // alarms is a fresh effectively final copy for the lambda: after reading i the table
            // must hold i + 1 alarms and the notification must show the title for that level.
            int alarms = i + 1;
            sensor.measure(values[i], 12.5);
            waitFor(() -> storedAlarms().size() == alarms && titles[alarms - 1].equals(alarmNotification()));
            // The alarm with the highest dbId is taken as the newest, and its bgReading must equal
            // the value just measured.
            assertEquals(values[i], storedAlarms().stream().max(Comparator.comparingInt(a -> a.dbId)).get().bgReading, 0.001);
        }
    }

    @Test
    public void aHighAlarmSwitchedOffOnItsPageRaisesNothing() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HighAlarmFragment page = new HighAlarmFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page is attached before the service starts, and one click turns the high alarm off.
        page.binding.toggleSwitch.performClick(); // on by default
        connect(3);
        startSession(1234);

        sensor.measure(14.2, 12.5);
        waitFor(() -> storedReadings().size() == 1);
        // The sleep gives the alarm check time to run before the assertions that nothing was
        // stored or shown.
        Thread.sleep(300);
        service.executor.submit(() -> { }).get(5, TimeUnit.SECONDS); // the alarm check has run
        assertTrue(storedAlarms().isEmpty());
        assertEquals(null, alarmNotification());
    }

    // the readings the sensor sent, live and after a gap, reach the cloud once the download is done
    @Test
    public void readingsAreUploadedToTheCloudAndMarkedSynced() {
        standin.app.FreshProcess.reset();
        InfinovoCloudServer server = TestCloud.start();
        try {
            CloudAccounts.Session patient = CloudAccounts.signUp(server, "pat@example.com", "Pat", "Patient");
            // The signed-up account's token and id are stored so that uploads go to that patient.
            UserPrefs.getInstance(app).setAccessToken(patient.token);
            UserPrefs.getInstance(app).setPatientId(patient.id);
            readingsAcrossAGap(6.3, 12.8);
            // Two live readings plus one missed reading give 3 records on the server, after which
            // no reading is left unsynced locally.
            waitFor(() -> server.records("pat@example.com", "measurements/bloodGlucose").size() == 3);
            waitFor(() -> InfinovoDb.getDatabase(app).bgReadingDao().getUnsyncedReadings().isEmpty());
        } finally {
            // Stopping in finally keeps a failed wait from leaving the server running.
            server.stop();
        }
    }
}
