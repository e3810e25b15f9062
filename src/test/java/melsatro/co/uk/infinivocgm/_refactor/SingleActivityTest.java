package melsatro.co.uk.infinivocgm._refactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.AppRun;
import standin.server.InfinovoCloudServer;

@RunWith(RobolectricTestRunner.class)
public class SingleActivityTest {
    private InfinovoCloudServer server;

    @Before
    public void setUp() {
        AppRun.freshInstall();
        server = InfinovoCloudServer.start(8080);
        // The login and permissions are stored before any activity starts, so the splash finds a
        // signed-in user.
        AppRun.storeLogin("token-1", "patient-1");
        AppRun.grantPermissions();
        AppRun.startWorkManager();
    }

    @After
    public void tearDown() {
        server.stop();
        AppRun.freshInstall();
    }

    /** Starts the app from the launcher with a stored login; the splash hands over to SingleActivity. */
    private static Activity mainScreen() {
        AppRun.hostCgmService();
        Activity splash = AppRun.launch();
        Activity single = AppRun.start(AppRun.nextStarted(splash, 5000));
        assertTrue(single instanceof SingleActivity);
        return single;
    }

    private static int routedTo(Activity single, int expected) {
        // Waits up to 5000 ms for the expected destination; on timeout it returns the actual one,
        // so assertEquals reports where the activity really went.
        Integer d = AppRun.waitFor(() -> AppRun.destination(single) == expected ? expected : null, 5000);
        return d == null ? AppRun.destination(single) : d;
    }

    @Test
    public void withARunningSessionTheMainScreenOpensHome() {
        SharedPreferences.Editor prefs = AppPrefs.getPrefs(AppRun.context()).edit();
        // session_start_time is kept in seconds, so currentTimeMillis() / 1000 − 3600 is a session
        // started one hour ago, together with a paired status of 1 and a transmitter id.
        prefs.putBoolean("ftu_completed", true).putInt("paired_statue", 1).putString("transmitter_id_key", "KN-1234567")
                .putLong("session_start_time", System.currentTimeMillis() / 1000 - 3600).commit();

        Activity single = mainScreen();

        assertEquals(R.id.navbar_home, routedTo(single, R.id.navbar_home));
    }

    @Test
    public void firstTimeSetupComesFirstThenTheAddSensorChoice() {
        Activity single = mainScreen();
        assertEquals(R.id.ftu_viewpager, routedTo(single, R.id.ftu_viewpager));

        // set-up done, a transmitter was paired but no session runs
        AppPrefs.getPrefs(AppRun.context()).edit().putBoolean("ftu_completed", true).putInt("paired_statue", 1).commit();
        // The first instance is finished and SingleActivity is started directly, so the new one
        // reads the preferences written just above.
        single.finish();
        Activity again = AppRun.start(new android.content.Intent(AppRun.context(), SingleActivity.class));
        assertEquals(R.id.select_add_method_fragment, routedTo(again, R.id.select_add_method_fragment));
    }
}
