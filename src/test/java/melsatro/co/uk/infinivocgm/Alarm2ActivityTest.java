/*
 * Stores a high alarm for the current session directly through the alarm DAO and opens
 * Alarm2Activity. It waits until the activity has loaded that alarm and shows its value. It then
 * presses the circle and keeps the main looper running until the screen finishes. Finally it polls
 * the DAO until the stored alarm is marked dismissed. None of these steps signals when it is done,
 * so each wait combines Thread.sleep with looper idling for up to 100 rounds.
 */
package melsatro.co.uk.infinivocgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

// The press-and-hold alarm screen: holding the circle until it is full dismisses the alarm.
@RunWith(RobolectricTestRunner.class)
public class Alarm2ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before and after, so a database left open by another test is closed first, and this
     * test's database is closed at the end.
     */
    @Before
    @After
    public void tearDown() {
        standin.app.FreshProcess.closeDatabase();
    }

    @Test
    public void holdingTheCircleDismissesTheAlarm() throws Exception {
        long sessionStartSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.HOURS.toSeconds(3);
        AppPrefs.putString2(app, "transmitter_id_key", "TX1");
        AppPrefs.putLong2(app, "session_start_time", sessionStartSeconds);
        PatientAlarmEvent alarm = new PatientAlarmEvent();
        alarm.id = UUID.randomUUID().toString();
        alarm.alarmType = PatientAlarmEvent.ALERT_HIGH;
        alarm.bgReading = 16.1;
        alarm.timestamp = alarm.alarmHappenTime = System.currentTimeMillis();
        alarm.transmitterId = "TX1";
        alarm.startTime = TimeUnit.SECONDS.toMillis(sessionStartSeconds);
        InfinovoDb.getDatabase(app).alarmEventDao().insertAlarm(alarm);

        Alarm2Activity screen = Robolectric.buildActivity(Alarm2Activity.class).setup().get();
        // Up to 100 rounds of 50 ms, about 5 seconds, until the screen has picked up its alarm.
        for (int i = 0; i < 100 && screen.alarmEvent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // No unit is stored, so the value is shown in mmol/L.
        assertEquals("16.1 mmol/L", screen.valueView.getText().toString());

        // The circle is the last child added to the screen's root.
        CircleView circle = (CircleView) screen.root.getChildAt(screen.root.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, with no ACTION_UP, so the finger stays down for as long as the
        // loop below runs.
        circle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("held for two seconds, the alarm screen closes", screen.isFinishing());
        PatientAlarmEvent stored = null;
        for (int i = 0; i < 100 && (stored == null || !stored.isDismissed); i++) {
            // The first unsynced alarm is the one inserted above; it is re-read every 20 ms until
            // its dismissed flag is set.
            stored = InfinovoDb.getDatabase(app).alarmEventDao().getUnsyncedAlarms().get(0);
            Thread.sleep(20);
        }
        assertNotNull(stored);
        assertTrue(stored.isDismissed);
    }
}
