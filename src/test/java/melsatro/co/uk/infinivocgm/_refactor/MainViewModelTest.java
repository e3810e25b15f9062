package melsatro.co.uk.infinivocgm._refactor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.export.excel.LoginSession;
import app.export.excel.PrefsHelper;
import app.ui.handlers.AppUpgradeDialog;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import standin.app.FreshProcess;
import standin.server.CloudAccounts;
import standin.server.TestCloud;
import standin.server.CloudAccounts.Session;
import standin.server.InfinovoCloudServer;
import standin.work.TestWorkManager;

@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private InfinovoCloudServer server;

    @Before
    public void signedInAfterSetup() {
        FreshProcess.reset();
        server = TestCloud.start();
        TestWorkManager.initialize(app);
        Session patient = CloudAccounts.signUp(server, "pat@example.com", "Pat", "Patient");
        // The signed-up account's token and patient id are stored as a login would store them, and
        // ftu_completed marks first-time setup as done.
        LoginSession.getInstance(app).setAccessToken(patient.token);
        LoginSession.getInstance(app).setPatientId(patient.id);
        PrefsHelper.putBoolean(app, "ftu_completed", true);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        CGMService cgm = Robolectric.setupService(CGMService.class);
        // setComponentNameAndServiceForBindService makes any bind to the CGMService component
        // receive this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CGMService.class), cgm.onBind(new Intent()));
    }

    @After
    public void stopServer() {
        server.stop();
        FreshProcess.reset();
    }

    @Test
    public void aNewerBuildOnTheServerShowsTheUpgradeDialogOncePerDay() {
        // Publishes build 41, named 1.0.23, for the app's package id.
        server.publishVersion("com.infinovo.androidmixp3share", 41, "1.0.23");
        Robolectric.buildActivity(SingleActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpgradeDialog && ShadowDialog.getLatestDialog().isShowing());

        AppUpgradeDialog dialog = (AppUpgradeDialog) ShadowDialog.getLatestDialog();
        dialog.binding.title.performClick(); // "later": not again today
        // Idling runs the work the click posted, so the dialog has been dismissed before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The notify time is read with 0 as its default, so a value above 0 shows the "later"
        // choice was saved.
        assertTrue(PrefsHelper.getLong2(app, "CHECK_APP_UPGRADE_LAST_NOTIFY_TIME_MILLIS", 0L) > 0);

        // the same day, a new start neither asks the server nor shows it
        Robolectric.buildActivity(SingleActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the first instance, so the second start created no new
        // dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** Idles the main looper until the condition holds; the server answers on OkHttp's threads (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) {
        // The deadline is 10 000 ms after the call. Each pass idles the main looper, then tests
        // the condition, then sleeps 20 ms so OkHttp's threads can answer. Past the deadline,
        // assertTrue fails with "timed out", and an interrupt becomes an AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
