/*
 * An end-to-end check that the home screen shows what a paired sensor sends. setUp resets the
 * install through AppRun, starts InfinovoCloudServer on port 8080, stores a login, grants
 * permissions and starts WorkManager. tearDown stops the server and resets the install again. The
 * test hosts the CGM service, launches the app and waits for the newest stored reading. It then
 * sends a live one and checks the count in the database, the trend display, and that the "just
 * now" label reappears after navigating away and back.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.infinovo.androidmixp3share.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.handlers.CgmFragment;
import melsatro.co.uk.infinivocgm.AppRun;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import standin.sensor.StandInCgmSensor;
import standin.server.InfinovoCloudServer;

@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {
    private InfinovoCloudServer server;

    @Before
    public void setUp() {
        // Resetting the install here and again in tearDown keeps stored logins, sessions and
        // readings from leaking between tests.
        AppRun.freshInstall();
        server = InfinovoCloudServer.start(8080);
        AppRun.storeLogin("token-1", "patient-1");
        AppRun.grantPermissions();
        AppRun.startWorkManager();
    }

    @After
    public void tearDown() {
        server.stop();
        AppRun.freshInstall();
    }

    @Test
    public void theHomeScreenShowsTheReadingsTheSensorSends() {
        // a session of 130 minutes: the sensor stored a reading every 5 minutes, the newest 6.3 mmol/L
        double[] stored = new double[26];
        Arrays.fill(stored, 6.0);
        stored[25] = 6.3;
        StandInCgmSensor sensor = AppRun.pairedSensorWithSession(130, stored);
        AppRun.hostCgmService();
        // Launches the app, takes the activity it starts next, waiting up to 5000 ms, and runs
        // that activity through AppRun.start.
        Activity single = AppRun.start(AppRun.nextStarted(AppRun.launch(), 5000));

        // the readings stored on the sensor are downloaded and the newest one is shown
        List<String> screen = AppRun.waitFor(() -> shows(single, "6.3"), 10000);
        assertTrue(screen != null);
        assertTrue(screen.contains("mmol/L"));

        sensor.measure(6.4, 13.0);
        assertTrue(AppRun.waitFor(() -> shows(single, "6.4"), 10000) != null);
        // 26 downloaded readings plus the one live measurement make 27 rows.
        assertEquals(27, AppRun.waitFor(() -> storedReadings(single) == 27 ? 27 : null, 5000).intValue());
        // the live reading: the time since it and its trend (flat), the history downloaded
        CgmFragment home = home(single);
        assertTrue(AppRun.waitFor(() -> shows(single, single.getString(R.string.minutes_just_now)), 5000) != null);
        // An alpha of 1 means the trend arrow is fully visible, while the "trend not available"
        // text stays hidden.
        assertEquals(1f, home.binding.bgTrendArrow.getAlpha(), 0);
        assertEquals(View.GONE, home.binding.trendNotAvailableTv.getVisibility());
        assertFalse(AppRun.screen(single).contains(single.getString(R.string.system_get_history)));
        assertEquals(View.GONE, home.binding.linkLostDetail.getVisibility()); // no "connection lost" beside it

        // away from the home and back: the time since the latest reading shows at once, before the next reading
        String justNow = single.getString(R.string.minutes_just_now);
        single.findViewById(R.id.navbar_settings).performClick();
        // shows returns null once the text is gone, so this maps that to true and waits for the
        // label to leave the screen.
        assertTrue(AppRun.waitFor(() -> shows(single, justNow) == null ? true : null, 5000));
        single.findViewById(R.id.navbar_home).performClick();
        assertTrue(AppRun.waitFor(() -> shows(single, justNow), 5000) != null);
    }

    /**
     * The CgmFragment is a child of the primary navigation fragment, not the destination itself,
     * so its child fragments are searched. An AssertionError is thrown if none matches.
     */
    private static CgmFragment home(Activity single) {
        Fragment host = ((FragmentActivity) single).getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        for (Fragment child : host.getChildFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getFragments()) {
            if (child instanceof CgmFragment) return (CgmFragment) child;
        }
        throw new AssertionError("no home chart");
    }

    /**
     * Gives the visible texts when they contain the text and null otherwise, matching waitFor's
     * null-means-keep-waiting rule.
     */
    private static List<String> shows(Activity activity, String text) {
        List<String> screen = AppRun.screen(activity);
        return screen.contains(text) ? screen : null;
    }

    /**
     * Counts every row of bg_readings_table, or 0 if the cursor has no first row.
     * try-with-resources closes the cursor.
     */
    private static int storedReadings(Activity activity) {
        try (Cursor c = InfinovoDb.getDatabase(activity).query("SELECT COUNT(*) FROM bg_readings_table", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
