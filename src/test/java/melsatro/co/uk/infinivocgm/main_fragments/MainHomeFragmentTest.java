package melsatro.co.uk.infinivocgm.main_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import melsatro.co.uk.infinivocgm.AppRun;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import standin.sensor.StandInCgmSensor;
import standin.server.InfinovoCloudServer;

@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {
    private InfinovoCloudServer server;

    @Before
    public void setUp() {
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
        StandInCgmSensor sensor = AppRun.pairedSensorWithSession(11, 5.8, 6.1, 6.3);
        AppRun.hostCgmService();
        Activity single = AppRun.start(AppRun.nextStarted(AppRun.launch(), 5000));

        // the readings stored on the sensor are downloaded and the newest one is shown
        List<String> screen = AppRun.waitFor(() -> shows(single, "6.3"), 10000);
        assertTrue(screen != null);
        assertTrue(screen.contains("mmol/L"));

        sensor.measure(7.4, 13.0);
        assertTrue(AppRun.waitFor(() -> shows(single, "7.4"), 10000) != null);
        assertEquals(4, AppRun.waitFor(() -> storedReadings(single) == 4 ? 4 : null, 5000).intValue());
    }

    private static List<String> shows(Activity activity, String text) {
        List<String> screen = AppRun.screen(activity);
        return screen.contains(text) ? screen : null;
    }

    private static int storedReadings(Activity activity) {
        try (Cursor c = InfinovoDb.getDatabase(activity).query("SELECT COUNT(*) FROM bg_readings_table", null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
