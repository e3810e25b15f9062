/*
 * Drives the force-disconnect flow in settings against InfinovoCloudServer after a real account
 * sign-in. A sensor is paired with a session, a matching session row is inserted and the CGM
 * service is hosted before the app is launched. RxJava's computation scheduler is swapped for a
 * TestScheduler only around the countdown, so its 10 seconds pass at once. The test then checks
 * that the sensor stops, that a session row gets an end time and that an export file appears.
 * Last, the transmitter info page removes the transmitter. tearDown resets RxJava, destroys the
 * hosted service, stops the server and resets the install.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.export.excel.AppPrefs;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import melsatro.co.uk.infinivocgm.AppRun;
import melsatro.co.uk.infinivocgm.AppTestSupport;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import standin.sensor.StandInCgmSensor;
import standin.server.InfinovoCloudServer;

// Settings, advanced: force disconnect counts down 10 s, then (confirmed) stops the sensor and ends the session;
// the transmitter info page then removes the stopped transmitter.
@RunWith(RobolectricTestRunner.class)
public class SettingsEndSessionTest {
    private InfinovoCloudServer server;
    /**
     * A TestScheduler moves only when advanceTimeBy is called, so the countdown takes no real
     * time.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * Kept so tearDown can destroy the service the test hosted. It stays null if the test stops
     * before hosting it.
     */
    private CGMService service;

    @Before
    public void setUp() {
        AppRun.freshInstall();
        server = InfinovoCloudServer.start(8080);
        // a real sign-in: the settings page asks the server with the stored token, and a refused one logs out
        AppTestSupport.createAccount("settings@example.com", "Settings123");
        // The sign-in screen that signIn returns must be finishing, meaning the login went
        // through.
        assertTrue(AppTestSupport.signIn("settings@example.com", "Settings123").isFinishing());
        AppRun.grantPermissions();
        AppRun.startWorkManager();
    }

    @After
    public void tearDown() {
        // Reset first, so a test that fails mid-countdown doesn't leave the TestScheduler
        // installed for later tests.
        RxJavaPlugins.reset();
        if (service != null) {
            service.onDestroy(); // its BLE client and executor would go on into the next test
        }
        server.stop();
        AppRun.freshInstall();
    }

    @Test
    public void forceDisconnectEndsTheRunningSessionThenTheTransmitterIsRemoved() {
        StandInCgmSensor sensor = AppRun.pairedSensorWithSession(30, 5.8, 6.1);
        CgmSessionModel started = new CgmSessionModel(); // as CGMService stored it when this phone started the session
        started.transmitterId = sensor.serial;
        // The start time is read from the preferences the pairing wrote, so this row matches the
        // running session that force disconnect will end.
        started.startTime = AppPrefs.getSessionStartTime(AppRun.context());
        InfinovoDb.getDatabase(AppRun.context()).cgmSessionDao().insert(started);
        service = AppRun.hostCgmService();
        Activity single = AppRun.start(AppRun.nextStarted(AppRun.launch(), 5000));
        // Waits for 6.1, one of the sensor's values, to appear before going to settings.
        assertNotNull(AppRun.waitFor(() -> AppRun.screen(single).contains("6.1") ? true : null, 10000));
        Navigation.findNavController(single, R.id.navHostFragment).navigate(R.id.navbar_settings);
        shadowOf(Looper.getMainLooper()).idle();
        // The settings fragment sits two levels down: nav host, then the primary navigation
        // fragment, then the fragment in settings_fragment_wrapper.
        Fragment host = ((androidx.fragment.app.FragmentActivity) single).getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();
        SettingsFragment settings = (SettingsFragment) host.getChildFragmentManager()
                .findFragmentById(R.id.settings_fragment_wrapper);

        // Installed just before the click, so the countdown's timer uses the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock); // the countdown's seconds
        settings.binding.forceDisconnectButton.performClick();
        // The button stays disabled while the countdown runs.
        assertFalse(settings.binding.forceDisconnectButton.isEnabled());
        // Advancing exactly 10 s completes the countdown. After the main looper idles, the button
        // is enabled again.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        RxJavaPlugins.reset(); // the app's other timers run on the real clock again
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.binding.forceDisconnectButton.isEnabled());

        settings.binding.forceDisconnectButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The ternary returns true only once sessionStarted is false, because waitFor keeps
        // waiting on null.
        assertNotNull("the sensor stops", AppRun.waitFor(() -> sensor.sessionStarted ? null : true, 10000));
        assertNotNull("the session is ended", AppRun.waitFor(() -> endedSessions(single) > 0 ? true : null, 5000));
        File exports = single.getExternalFilesDir("GlunovoExports");
        // list() returns null while the export folder doesn't exist, so that counts as not yet.
        assertNotNull("the session is exported", AppRun.waitFor(() -> {
            String[] files = exports.list();
            return files != null && files.length > 0 ? true : null;
        }, 5000));

        // the stopped transmitter is removed on its info page: the app forgets it and starts over
        Navigation.findNavController(single, R.id.navHostFragment).navigate(R.id.transmitter_info_fragment);
        shadowOf(Looper.getMainLooper()).idle();
        TransmitterInfoFragment info = (TransmitterInfoFragment) ((androidx.fragment.app.FragmentActivity) single)
                .getSupportFragmentManager().findFragmentById(R.id.navHostFragment).getChildFragmentManager()
                .getPrimaryNavigationFragment();
        // Waits for the info page to report STOPPED before tapping pair. The removal checked below
        // follows that tap.
        assertNotNull(AppRun.waitFor(() -> info.sensorStatus == CGMService.SensorStatus.STOPPED ? true : null, 5000));
        info.binding.pairTransmitter.performClick();
        assertNotNull("the app starts over", AppRun.waitFor(() -> single.isFinishing() ? true : null, 5000));
        // After removal, the stored transmitter id reads back as the empty string.
        assertEquals("the transmitter is forgotten", "", AppPrefs.getTransmitterId(single));
    }

    private static int endedSessions(Activity activity) {
        // Counts only session rows with an endTime above 0, meaning ended sessions, or 0 if the
        // cursor has no first row.
        try (Cursor c = InfinovoDb.getDatabase(activity).query("SELECT COUNT(*) FROM cgm_session_table WHERE endTime > 0", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
