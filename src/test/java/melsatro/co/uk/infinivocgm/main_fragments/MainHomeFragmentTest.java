package melsatro.co.uk.infinivocgm.main_fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import melsatro.co.uk.infinivocgm.AppRun;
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

        TextView latest = AppRun.waitFor(() -> single.findViewById(R.id.toolbar_latest_reading), 5000);
        String shown = AppRun.waitFor(() -> "6.3".equals(latest.getText().toString()) ? "6.3" : null, 10000);
        System.out.println("DBG screen " + AppRun.screen(single));
        if (shown == null) { for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) if (!l.tag.equals("LifecycleMonitor") && !l.tag.startsWith("Logging")) System.out.println("DBG " + l.tag + ": " + l.msg + (l.throwable != null ? " " + l.throwable : ""));
          android.database.Cursor c = melsatro.co.uk.infinivocgm.room_db.InfinovoDb.getDatabase(single).query("SELECT idWithinSession, value, time, transmitterId, startTime, isAbnormal FROM bg_readings_table", null); while (c.moveToNext()) System.out.println("DBG row " + c.getInt(0) + " " + c.getDouble(1) + " " + c.getLong(2) + " " + c.getString(3) + " " + c.getLong(4) + " " + c.getInt(5)); c.close(); System.out.println("DBG now " + System.currentTimeMillis()); }
        assertEquals("6.3", latest.getText().toString());

        System.out.println("DBG t=" + System.currentTimeMillis());
        sensor.measure(7.4, 13.0);
        AppRun.waitFor(() -> "7.4".equals(latest.getText().toString()) ? "" : null, 10000);
        System.out.println("DBG screen " + AppRun.screen(single));
        assertEquals("7.4", latest.getText().toString());
        AppRun.waitFor(() -> null, 3000);
        System.out.println("DBG end screen " + AppRun.screen(single) + " latestVis=" + latest.getVisibility() + " t=" + System.currentTimeMillis());
    }
}
