/*
 * Runs CGMService as built by Robolectric and feeds it readings. After each reading it calls the
 * service's reading check and waits on its executor. It then follows the alarm that results. The
 * activity intent the service started is built into an AlarmActivity, a button is clicked by its
 * text, and the checks cover the stored PatientAlarmEvent rows, AlarmEventTracker's player and the
 * posted notifications. One test snoozes a high alarm and shows that further high readings raise
 * no alarm until the stored snoozeTime has passed. The other dismisses an urgent low shown in
 * mg/dL. tearDown lets the service finish marking its alarms, stops it, clears the tracker and
 * closes the database.
 */
package melsatro.co.uk.infinivocgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.export.excel.AlarmEventTracker;
import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

// The alarm screen CGMService's alarm opens: snooze silences the alarm for the time chosen in the settings, dismiss ends it.
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<CGMService> serviceController;
    private CGMService service;
    private long sessionStartMillis;

    @Before
    public void setUp() {
        standin.app.FreshProcess.reset(); // database and session an earlier test of this process left open
        // Every media source reports a 3000 ms duration and no preparation delay, so the alarm
        // sound can be prepared and played without real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Truncated to whole seconds before converting back, so the readings' startTime equals the
        // stored seconds times 1000; for example, 10:00:00.750 becomes 10:00:00.000.
        sessionStartMillis = TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)));
        AppPrefs.putString2(app, "transmitter_id_key", "TX1");
        AppPrefs.putLong2(app, "session_start_time", TimeUnit.MILLISECONDS.toSeconds(sessionStartMillis));
        // Only created, not started; the tests call checkLatestReading themselves.
        serviceController = Robolectric.buildService(CGMService.class).create();
        service = serviceController.get();
    }

    // lets the alarm watch of the service finish marking the alarms it showed, then stops the service
    private void stopService() throws InterruptedException {
        // Waits up to 100 rounds until every unsynced alarm is alarmed, snoozed or dismissed; with
        // no stored alarms, allMatch is true and the loop exits at once.
        for (int i = 0; i < 100 && !InfinovoDb.getDatabase(app).alarmEventDao().getUnsyncedAlarms().stream()
                .allMatch(a -> a.isAlarmed || a.isSnoozed || a.isDismissed); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        serviceController.destroy();
    }

    @After
    public void tearDown() throws InterruptedException {
        stopService();
        // Clears the tracker's current alarm so the next test does not start with it.
        AlarmEventTracker.getInstance().clearCurrentAlarm();
        standin.app.FreshProcess.closeDatabase();
    }

    // a new reading from the sensor, then the alarm check CGMService runs on its executor
    private void readingArrives(double value) throws Exception {
        // Ten seconds in the past, so the reading is already recent when it is checked.
        BgReading reading = new BgReading(System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(10), value);
        reading.transmitterId = "TX1";
        reading.startTime = sessionStartMillis;
        // The reading's time in whole seconds, about 1.7 billion for current dates, which stays
        // below Integer.MAX_VALUE.
        reading.idWithinSession = (int) (reading.time / 1000);
        InfinovoDb.getDatabase(app).bgReadingDao().insertReading(reading);
        service.checkLatestReading();
        // An empty task is submitted after the check, and get waits up to 5 s for it to run; the
        // looper is then idled so that anything posted to the main thread runs.
        service.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<PatientAlarmEvent> storedAlarms() {
        return InfinovoDb.getDatabase(app).alarmEventDao().getUnsyncedAlarms();
    }

    private PatientAlarmEvent newestAlarm() {
        // The row with the largest dbId, or null when none is stored.
        return storedAlarms().stream().max(Comparator.comparingInt(a -> a.dbId)).orElse(null);
    }

    private static <T> T poll(Supplier<T> supplier) throws InterruptedException {
        // Up to 100 rounds: each sleeps 50 ms of real time and advances the looper's clock by 100
        // ms, returning the first non-null value, or null at the end.
        for (int i = 0; i < 100; i++) {
            T value = supplier.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        return null;
    }

    // the alarm screen the alarm opened, once it shows its alarm
    private AlarmActivity openedAlarmScreen() throws InterruptedException {
        // The intent the service started on the application, which the test must build into an
        // activity itself.
        Intent started = poll(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull("the alarm screen is opened", started);
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
        assertNotNull(poll(() -> screen.alarmEvent));
        return screen;
    }

    private static void click(AlarmActivity screen, String text) {
        // Searches only the direct children of root for a TextView whose text equals the given
        // text, and fails if there is none.
        for (int i = 0; i < screen.root.getChildCount(); i++) {
            View child = screen.root.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void snoozeSilencesTheAlarmForTheChosenTimeThenItComesBack() throws Exception {
        // A 20-minute snooze for high alarms; the test expects it as snoozeDuration, as the snooze
        // end and under last_alrm_miuts.
        AppPrefs.putInt2(app, "high_alarm_minute", 20);
        readingArrives(14.2);
        AlarmActivity screen = openedAlarmScreen();
        assertEquals("14.2 mmol/L", screen.valueView.getText().toString());
        // A player exists while the alarm sounds; snoozing and dismissing must both clear it.
        assertNotNull(AlarmEventTracker.getInstance().player);

        click(screen, app.getString(com.infinovo.androidmixp3share.R.string.string_high_snooze_title));
        assertTrue(screen.isFinishing());
        assertNull("the sound stops", AlarmEventTracker.getInstance().player);
        PatientAlarmEvent snoozed = poll(() -> newestAlarm().isSnoozed ? newestAlarm() : null);
        assertNotNull(snoozed);
        assertEquals(20, snoozed.snoozeDuration);
        // The snooze end must be within 5000 ms of now plus 20 minutes.
        assertEquals(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(20), snoozed.snoozeTime, 5000);
        assertEquals(20, AppPrefs.getInt2(app, "last_alrm_miuts", 0));

        // still high during the snooze: no new alarm
        readingArrives(14.5);
        assertEquals(1, storedAlarms().size());
        assertNull(shadowOf(app).getNextStartedActivity());

        // the snooze time is over (the app's clock is the JVM's: its stored end is moved to the past, as 20 minutes
        // later); the next high reading alarms again
        snoozed.snoozeTime = System.currentTimeMillis() - 1;
        // Written back so that the service's next check reads the expired snooze.
        InfinovoDb.getDatabase(app).alarmEventDao().update(snoozed);
        readingArrives(14.8);
        // The new reading adds a second alarm row instead of reusing the snoozed one.
        assertEquals(2, storedAlarms().size());
        assertEquals(14.8, newestAlarm().bgReading, 0.001);
        assertEquals("14.8 mmol/L", openedAlarmScreen().valueView.getText().toString());
    }

    @Test
    public void dismissEndsTheAlarm() throws Exception {
        PatientSettings settings = AppPrefs.getPatientSettings(app);
        // Unit 1 shows values in mg/dL: the 2.5 mmol/L reading appears as "45 mg/dL".
        settings.unitsOfMeasure = 1;
        AppPrefs.setPatientSettings(app, settings);
        readingArrives(2.5);
        AlarmActivity screen = openedAlarmScreen();
        assertEquals("Urgent low glucose alarm", screen.titleView.getText().toString());
        assertEquals("45 mg/dL", screen.valueView.getText().toString());
        // The notification's title must match the screen's title.
        assertEquals("Urgent low glucose alarm",
                shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0)).getContentTitle());

        click(screen, app.getString(com.infinovo.androidmixp3share.R.string.ok));
        assertTrue(screen.isFinishing());
        assertNull("the sound stops", AlarmEventTracker.getInstance().player);
        assertTrue("the notification goes", shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
        PatientAlarmEvent dismissed = poll(() -> newestAlarm().isDismissed ? newestAlarm() : null);
        assertNotNull(dismissed);
        // Dismissing does not set the snoozed flag, and the alarm is stored with type ALARM_LOW.
        assertFalse(dismissed.isSnoozed);
        assertEquals(PatientAlarmEvent.ALARM_LOW, dismissed.alarmType);
    }
}
