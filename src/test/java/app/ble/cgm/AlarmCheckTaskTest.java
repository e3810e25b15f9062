/*
 * Drives CGMService's alarm check directly. Each test stores readings in the database, calls
 * checkLatestReading, waits on the service executor and idles the looper, then inspects the
 * notifications, stored alarms, started activities and alarm tracker. setUp writes transmitter TX1
 * and a session start two hours ago, and storedAlarms queries with both, so readings must carry
 * the same values or their alarms are not seen. tearDown waits until every unsynced alarm is
 * marked alarmed, snoozed or dismissed, then destroys the service, clears the tracker and closes
 * the database.
 */
package app.ble.cgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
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

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import app.export.excel.AlarmEventTracker;
import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.AlarmActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

// The alarm check CGMService runs after each reading: a reading beyond the stored thresholds raises the alarm
// notification, stores the alarm and opens the alarm screen.
@RunWith(RobolectricTestRunner.class)
public class AlarmCheckTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<CGMService> serviceController;
    private CGMService service;
    private long sessionStartSeconds;
    /**
     * This starts at 14 and drops by one with each stored reading, so readings are 14, 13, 12 …
     * minutes old. thresholdRules stores ten readings, the last one 5 minutes old.
     */
    private long minutesAgo = 14;

    @Before
    public void setUp() {
        // The session start is kept in seconds, as the preference stores it. Readings and the
        // alarm query convert it to milliseconds.
        sessionStartSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.HOURS.toSeconds(2);
        AppPrefs.putString2(app, "transmitter_id_key", "TX1");
        AppPrefs.putLong2(app, "session_start_time", sessionStartSeconds);
        // the alarm sounds (res/raw) play on Robolectric's media player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Only create() is called. The tests then call checkLatestReading and use the executor on
        // the instance directly.
        serviceController = Robolectric.buildService(CGMService.class).create();
        service = serviceController.get();
    }

    // lets the alarm watch of the service finish marking the alarms it showed, then stops the service
    private void stopService() throws InterruptedException {
        // The loop stops as soon as every unsynced alarm is marked, or after 100 rounds of 50 ms.
        // An empty list ends it at once, because allMatch is true on an empty stream.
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
        AlarmEventTracker.getInstance().clearCurrentAlarm();
        standin.app.FreshProcess.closeDatabase();
    }

    // a reading newer than the previous one, as the sensor sends them
    private void storeReading(double value) {
        // The post-decrement uses the current minutesAgo for this reading and leaves the next
        // reading one minute newer.
        BgReading reading = new BgReading(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(minutesAgo--), value);
        reading.transmitterId = "TX1";
        reading.startTime = TimeUnit.SECONDS.toMillis(sessionStartSeconds);
        // idWithinSession is the reading time in whole seconds, so readings a minute apart get
        // different ids.
        reading.idWithinSession = (int) (reading.time / 1000);
        InfinovoDb.getDatabase(app).bgReadingDao().insertReading(reading);
    }

    // the alarm check as CGMService runs it after a reading, on its executor
    private void checkLatestReading() throws Exception {
        service.checkLatestReading();
        // This waits up to 5 seconds for an empty task submitted after the check, and a
        // TimeoutException fails the test. Idling the looper afterwards runs what was posted to
        // the main thread.
        service.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<PatientAlarmEvent> storedAlarms() {
        return InfinovoDb.getDatabase(app).alarmEventDao().getActiveAlarms("TX1", TimeUnit.SECONDS.toMillis(sessionStartSeconds));
    }

    /**
     * Returns the first non-null value within 100 tries, each followed by a 50 ms sleep and 100 ms
     * of looper time, and returns null if none appears. Callers map false to null so that poll
     * keeps waiting.
     */
    private static <T> T poll(Supplier<T> supplier) throws InterruptedException {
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

    @Test
    public void highReadingRaisesNotificationAndOpensAlarmScreen() throws Exception {
        storeReading(15.0);
        checkLatestReading();

        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        // Exactly one notification is expected, because only one reading has been checked.
        assertEquals(1, shown.size());
        assertEquals("High glucose alarm", shadowOf(shown.get(0)).getContentTitle());
        assertNotNull("the channel the notification is posted on exists",
                notificationManager.getNotificationChannel(shown.get(0).getChannelId()));

        List<PatientAlarmEvent> stored = storedAlarms();
        assertEquals(1, stored.size());
        assertEquals(PatientAlarmEvent.ALERT_HIGH, stored.get(0).alarmType);
        assertEquals(15.0, stored.get(0).bgReading, 0.001);

        // the alarm screen opens (declared in the manifest), with the alarm sounding
        Intent started = poll(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull(started);
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));
        assertNotNull(AlarmEventTracker.getInstance().player);
        // isAlarmed is set after the screen is opened, so it is polled until true.
        assertTrue(poll(() -> storedAlarms().get(0).isAlarmed ? true : null));

        // The activity is built from the intent the service started. alarmEvent is filled in
        // asynchronously, so it is polled before the title and value are read.
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, started).setup().get();
        assertNotNull(poll(() -> screen.alarmEvent));
        assertEquals("High glucose alarm", screen.titleView.getText().toString());
        // No unit was stored, so the value is shown in mmol/L with one decimal.
        assertEquals("15.0 mmol/L", screen.valueView.getText().toString());
    }

    /**
     * Returns -1 when the check stored no new alarm. Otherwise it returns the type of the alarm
     * with the highest dbId, taken as the one just stored.
     */
    private int alarmTypeRaisedBy(double value) throws Exception {
        int before = storedAlarms().size();
        storeReading(value);
        checkLatestReading();
        List<PatientAlarmEvent> stored = storedAlarms();
        if (stored.size() == before) {
            return -1;
        }
        return stored.stream().max((a, b) -> Integer.compare(a.dbId, b.dbId)).get().alarmType;
    }

    @Test
    public void thresholdRules() throws Exception {
        PatientSettings settings = AppPrefs.getPatientSettings(app);
        settings.highThresholdAlarm = 10.0f;
        settings.lowThresholdAlarm = 3.9f;
        settings.urgentLowThreshold = 3.0f;
        settings.unitsOfMeasure = 0;
        AppPrefs.setPatientSettings(app, settings);

        // mmol/L, compared at 0.1 mmol/L: the threshold itself alarms
        assertEquals(-1, alarmTypeRaisedBy(9.9));
        assertEquals(PatientAlarmEvent.ALERT_HIGH, alarmTypeRaisedBy(10.0));
        // 9.96 rounds half up to 10.0 at one decimal and meets the 10.0 threshold, while 9.9 stays
        // under it. Below it, 4.0 is above the 3.9 low threshold and raises nothing, and 3.0 meets
        // the urgent low threshold, giving ALARM_LOW rather than ALERT_LOW.
        assertEquals(PatientAlarmEvent.ALERT_HIGH, alarmTypeRaisedBy(9.96));
        assertEquals(PatientAlarmEvent.ALERT_LOW, alarmTypeRaisedBy(3.9));
        assertEquals(-1, alarmTypeRaisedBy(4.0));
        assertEquals(PatientAlarmEvent.ALARM_LOW, alarmTypeRaisedBy(3.0));

        // mg/dL: the reading rounded up to whole mg/dL against the threshold in mg/dL (10.0 mmol/L = 180 mg/dL)
        settings.unitsOfMeasure = 1;
        AppPrefs.setPatientSettings(app, settings);
        assertEquals(PatientAlarmEvent.ALERT_HIGH, alarmTypeRaisedBy(9.99));
        // 9.99 × 18 = 179.82 rounds up to 180 and meets 180, but 9.94 × 18 = 178.92 rounds up only
        // to 179.
        assertEquals(-1, alarmTypeRaisedBy(9.94));
        // The low threshold is 3.9 × 18 = 70.2, taken as 71. The reading 3.94 × 18 = 70.92 also
        // becomes 71 and meets it. For urgent low, 2.99 × 18 = 53.82 rounds up to 54, which equals
        // 3.0 × 18.
        assertEquals(PatientAlarmEvent.ALERT_LOW, alarmTypeRaisedBy(3.94));
        assertEquals(PatientAlarmEvent.ALARM_LOW, alarmTypeRaisedBy(2.99));
    }
}
