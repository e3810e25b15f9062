package melsatro.co.uk.infinivocgm;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.app;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import app.export.excel.AppPrefs;
import app.ui.handlers.CgmFragment;
import app.ui.handlers.SessionStopDialog;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.main_fragments.MainHomeFragment;
import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;
import melsatro.co.uk.infinivocgm.testing.AppHarness;
import melsatro.co.uk.infinivocgm.viewpager_fragments.AddSensorFragment;
import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorWarmupFragment;
import standin.sensor.StandInCgmSensor;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

// A new user pairs a transmitter from the app's start: only the host's part is supplied (the cloud, the transmitter in
// range, the permissions, the bound service); every preference and row of the pairing is the app's own.
// The app's and the stand-in transmitter's classes are instrumented so that they read Robolectric's clock, which the
// test moves past the warm-up.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.", "melsatro.", "standin."})
public class PairingJourneyTest {
    // product code 697301810 at 4, "10S" then the lot SL2401A0001, a separator, "17" and the expiry date, "91" and the code
    static final String POUCH = "0106697301810123" + "10SL2401A0001" + "A" + "17261231" + "91" + "1234";
    private InfinovoCloudServer server;
    private CGMService service;
    // Time on this scheduler moves only with advanceTimeBy.
    private final TestScheduler clock = new TestScheduler();

    @After
    public void tearDown() {
        // Reset even if the test failed while the computation handler was still set.
        RxJavaPlugins.reset();
        // Destroyed before the database closes.
        if (service != null) service.onDestroy();
        AppHarness.closeDatabase();
        // Stopped last, after nothing of the app can still call it.
        if (server != null) server.stop();
    }

    private static CgmFragment home(SingleActivity main) {
        return onHome(main, CgmFragment.class);
    }

    /** the view of the given type that the home shows */
    private static <T extends Fragment> T onHome(SingleActivity main, Class<T> type) {
        // A one-element array, since the lambda cannot assign a local.
        Fragment[] shown = new Fragment[1];
        await(() -> {
            Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (f instanceof MainHomeFragment) {
                    for (Fragment child : f.getChildFragmentManager().getFragments()) {
                        // Only a resumed child counts; if several match, the last one found wins.
                        if (type.isInstance(child) && child.isResumed()) shown[0] = child;
                    }
                }
            }
            return shown[0] != null;
        });
        return type.cast(shown[0]);
    }

    private static Fragment shown(ActivityController<SingleActivity> main) {
        Fragment host = main.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        // The primary navigation fragment is the current destination's fragment.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** the activity finished and started SingleActivity again: the new one comes up */
    private static ActivityController<SingleActivity> reopened(ActivityController<SingleActivity> main) {
        // Fails on a null intent if nothing was started within 5 s.
        android.content.Intent next = AppRun.nextStarted(main.get(), 5000);
        assertEquals(SingleActivity.class.getName(), next.getComponent().getClassName());
        // The old instance goes through the end of its lifecycle before the new one is built.
        main.pause().stop().destroy();
        ActivityController<SingleActivity> again = Robolectric.buildActivity(SingleActivity.class, next).setup();
        // Each new instance asks for its permissions again.
        AppHarness.answerPermissionRequests(again.get());
        return again;
    }

    /** the add-method screen opened the scanner over SingleActivity */
    private static ActivityController<QRActivity> scanner(ActivityController<SingleActivity> main) {
        // The scanner is started for a result.
        android.content.Intent scan = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(QRActivity.class.getName(), scan.getComponent().getClassName());
        // Paused and stopped but kept: the scanner runs on top of it, and backTo brings it back.
        main.pause().stop();
        ActivityController<QRActivity> qr = Robolectric.buildActivity(QRActivity.class, scan).setup();
        AppHarness.answerPermissionRequests(qr.get());
        return qr;
    }

    /** the scanner finished: SingleActivity is in front again */
    private static void backTo(ActivityController<SingleActivity> main, ActivityController<? extends Activity> scanner) {
        scanner.pause().stop().destroy();
        // onRestart, onStart, onResume, as when the activity above finishes.
        main.restart().resume();
        AppHarness.answerPermissionRequests(main.get());
    }

    private StandInCgmSensor sensor;

    /** a new user signs in from the launcher and presses the home's add-transmitter button: the add-method screen */
    private ActivityController<SingleActivity> signedInAtAddMethod() {
        standin.app.FreshProcess.reset();
        android.os.SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli()); // Robolectric's clock at the real time
        server = TestCloud.start();
        AppRun.register(server, "new@example.com", "secret1");
        // 1234 × 1.1 = 1357.4; the transmitter receives 1357.
        server.putLotCoefficient("SL2401A0001", "1234", 1.1);
        sensor = new StandInCgmSensor("SNX1234", "00:11:22:33:44:55", "5678", 2);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        sensor.install();
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        service = AppHarness.host();
        AppPrefs.putBoolean(app(), "ftu_completed", true); // the user went through the first-time setup before

        Activity splash = AppRun.launch();
        // Not signed in yet, so the splash goes on to the sign-in screen.
        Activity login = AppRun.start(AppRun.nextStarted(splash, 5000));
        ((EditText) login.findViewById(R.id.edt_email_address)).setText("new@example.com");
        ((EditText) login.findViewById(R.id.edt_password_password)).setText("secret1");
        ((CheckBox) login.findViewById(R.id.policy_checkbox)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        ActivityController<SingleActivity> first = Robolectric.buildActivity(SingleActivity.class,
                AppRun.nextStarted(login, 10000)).setup();
        AppHarness.answerPermissionRequests(first.get());
        assertEquals(R.id.navbar_home, AppHarness.nav(first.get()).getCurrentDestination().getId());
        return addTransmitter(first);
    }

    /** the home offers to add a transmitter; its button starts over on the add-method screen */
    private static ActivityController<SingleActivity> addTransmitter(ActivityController<SingleActivity> at) {
        CgmFragment home = home(at.get());
        assertTrue(await(() -> home.binding.linkAbnormalButton.getVisibility() == View.VISIBLE));
        assertEquals(at.get().getString(R.string.add_new_transmitter), home.binding.linkAbnormalButton.getText().toString());
        home.binding.linkAbnormalButton.performClick();
        ActivityController<SingleActivity> main = reopened(at);
        assertEquals(R.id.select_add_method_fragment, AppHarness.nav(main.get()).getCurrentDestination().getId());
        return main;
    }

    @Test
    public void aNewUserPairsATransmitterStartsASessionSeesReadingsAndRemovesIt() throws Exception {
        ActivityController<SingleActivity> main = signedInAtAddMethod();

        // the transmitter's label is scanned: the app finds the transmitter, pairs it and asks for the sensor code
        ActivityController<QRActivity> qr = scanner(main);
        QRActivityTest.pickLabel(qr.get(), QRActivityTest.LABEL);
        // The transmitter comes into range only after the label is picked.
        sensor.advertise(-60);
        assertTrue(await(() -> AppPrefs.getInt2(app(), "paired_statue", 0) == 1));
        // The app stores the id with its own "JN-" before the serial.
        assertEquals("JN-SNX1234", AppPrefs.getString2(app(), "transmitter_id_key", ""));
        // 4.5 s of looper time, within which the scanner finishes after pairing.
        AppHarness.idle(4500);
        assertTrue(qr.get().isFinishing());
        backTo(main, qr);
        assertEquals(R.id.sensor_id_fragment, AppHarness.nav(main.get()).getCurrentDestination().getId());

        // the sensor code is typed: adjusted by its lot's coefficient from the cloud, it goes to the transmitter and
        // the session starts; the warm-up screen follows
        SensorIdFragment code = (SensorIdFragment) shown(main);
        code.binding.sensorIdTextView.setText("SL2401A0001");
        code.binding.factoryIdTextView.setText("1234");
        code.binding.submitButton.performClick();
        assertTrue(await(() -> sensor.sessionStarted));
        assertEquals(1357, sensor.factoryCode);
        assertTrue(await(() -> shown(main) instanceof SensorWarmupFragment));
        assertEquals(1, AppHarness.count("SELECT COUNT(*) FROM cgm_session_table WHERE transmitterId = 'JN-SNX1234'"));
        SensorWarmupFragment warmup = (SensorWarmupFragment) shown(main);
        assertEquals("Home", warmup.binding.button.getText().toString());
        warmup.binding.button.performClick();
        assertTrue(await(() -> AppHarness.nav(main.get()).getCurrentDestination().getId() == R.id.navbar_home));

        // the home counts the warm-up down; when it ends, the transmitter's warm-up is over too and the home leaves it
        assertTrue(onHome(main.get(), SensorWarmupFragment.class).binding.counter.getText().toString().contains("minutes"));
        // Seven minutes on Robolectric's clock, past the warm-up.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(7));
        assertTrue(home(main.get()) != null);

        // the transmitter measures: the reading is stored
        sensor.measure(6.4, 1.2);
        assertTrue(await(() -> AppHarness.count("SELECT COUNT(*) FROM bg_readings_table WHERE transmitterId = 'JN-SNX1234'") == 1));

        // a day passes (the app and the transmitter read the clock): the warm-up is over, the next reading shows on the
        // home, and a fingerstick value typed on the calibration page (a factory-coded sensor takes one from its
        // 480th reading on) goes to the transmitter and is stored
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3 * 481));
        for (int i = 0; i < 480; i++) {
            sensor.records.add(new double[]{6.4, 1.2}); // measured every 3 minutes while the phone was away
        }
        sensor.measure(6.4, 1.2); // steady: the app takes no calibration while glucose changes
        CgmFragment live = home(main.get());
        assertTrue(await(() -> "6.4".equals(live.binding.toolbarLatestReading.getText().toString())));
        main.get().findViewById(R.id.navbar_calibrate).performClick();
        AppHarness.idle(200);
        CalibrationFragment calibration = (CalibrationFragment) shown(main);
        assertTrue(await(() -> calibration.binding.sendCalibrationButton.isEnabled()));
        calibration.binding.calibrationLabel.setText("5.6");
        calibration.binding.sendCalibrationButton.performClick();
        assertTrue(await(() -> AppHarness.count("SELECT COUNT(*) FROM bg_readings_table WHERE isCalibration = 1 AND value = 5.6") == 1));

        // settings end the session: the home offers the stop dialog, whose confirmation forgets the transmitter
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock); // the force-disconnect countdown's seconds
        main.get().findViewById(R.id.navbar_settings).performClick();
        AppHarness.idle(200);
        SettingsFragment settings = (SettingsFragment) shown(main).getChildFragmentManager()
                .findFragmentById(R.id.settings_fragment_wrapper);
        settings.binding.forceDisconnectButton.performClick();
        // Ten seconds of countdown pass on the test scheduler.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        // Later Rx work runs on the real schedulers again.
        RxJavaPlugins.reset();
        AppHarness.idle(100);
        // The second press, once the countdown is over, brings up the confirmation.
        settings.binding.forceDisconnectButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> !sensor.sessionStarted));
        // A session counts as ended once its endTime is set.
        assertTrue(await(() -> AppHarness.count("SELECT COUNT(*) FROM cgm_session_table WHERE endTime > 0") == 1));
        main.get().findViewById(R.id.navbar_home).performClick();
        CgmFragment home = home(main.get());
        assertTrue(await(() -> home.binding.linkAbnormalButton.getVisibility() == View.VISIBLE));
        assertEquals(main.get().getString(R.string.sensor_stopped_alert), home.binding.linkLostTitle.getText().toString());
        assertEquals(main.get().getString(R.string.help_webview_fragment), home.binding.linkAbnormalButton.getText().toString());
        home.binding.linkAbnormalButton.performClick();
        SessionStopDialog stop = home.sensorStopDialog;
        assertTrue(stop.isShowing());
        stop.binding.secondButton.performClick();
        ActivityController<SingleActivity> again = reopened(main);
        // The confirmation leaves no transmitter id behind.
        assertEquals("", AppPrefs.getTransmitterId(app()));
        assertEquals(R.id.select_add_method_fragment, AppHarness.nav(again.get()).getCurrentDestination().getId());
    }

    @Test
    public void aTypedTransmitterIdAndAScannedSensorCodeStartTheSession() throws Exception {
        ActivityController<SingleActivity> main = signedInAtAddMethod();

        // "enter it manually" under the scanner: the id is typed key by key and the transmitter is paired
        ActivityController<QRActivity> qr = scanner(main);
        qr.get().findViewById(R.id.ll_manually).performClick();
        backTo(main, qr);
        assertTrue(await(() -> AppHarness.nav(main.get()).getCurrentDestination().getId() == R.id.add_sensor_fragment));
        AddSensorFragment id = (AddSensorFragment) shown(main);
        // One key at a time, so the field's text watchers see each change as typing would.
        for (char c : "SNX12345678".toCharArray()) {
            id.binding.inputField.append(String.valueOf(c));
        }
        id.binding.nextButton.performClick();
        sensor.advertise(-60);
        assertTrue(await(() -> AppPrefs.getInt2(app(), "paired_statue", 0) == 1));
        assertEquals("JN-SNX1234", AppPrefs.getString2(app(), "transmitter_id_key", ""));
        // The await result is not used; the next line asserts the destination.
        await(() -> AppHarness.nav(main.get()).getCurrentDestination().getId() == R.id.sensor_id_fragment);
        assertEquals(R.id.sensor_id_fragment, AppHarness.nav(main.get()).getCurrentDestination().getId());

        // the sensor code is scanned from a photo of the pouch label and confirmed: the session starts
        android.widget.TextView scanControl = main.get().findViewById(R.id.scan_sensor_code);
        assertEquals(main.get().getString(R.string.scan_sensor_code), scanControl.getText().toString());
        scanControl.performClick();
        AppHarness.idle(100);
        Intent scan = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(QR2Activity.class.getName(), scan.getComponent().getClassName());
        ActivityController<QR2Activity> qr2 = Robolectric.buildActivity(QR2Activity.class, scan).setup();
        AppHarness.answerPermissionRequests(qr2.get());
        File photo = new File(app().getCacheDir(), "pouch.png");
        // The pouch label from POUCH, written as a QR image.
        QRActivityTest.writeQrImage(photo, POUCH);
        qr2.get().findViewById(R.id.ll_image).performClick();
        AppHarness.idle(100);
        Intent chooser = shadowOf(qr2.get()).getNextStartedActivityForResult().intent;
        // The result an image picker would give: RESULT_OK with the photo's file URI.
        shadowOf(qr2.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(await(() -> qr2.get().pairingDialog != null && qr2.get().pairingDialog.isShowing()));
        // The code at the end of the label, after "91".
        assertEquals("1234", qr2.get().pairingDialog.binding.pwdView.getPwd());
        qr2.get().pairingDialog.binding.alertChangeButton.performClick();
        assertTrue(await(() -> sensor.sessionStarted));
        // The same 1357 as from the typed code: 1234 × 1.1, rounded down.
        assertEquals(1357, sensor.factoryCode);
        assertTrue(await(() -> AppHarness.count("SELECT COUNT(*) FROM cgm_session_table WHERE transmitterId = 'JN-SNX1234' AND sensorId = 'SL2401A0001'") == 1));
    }
}
