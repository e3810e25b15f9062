/*
 * Stores a low alarm row in the alarm database as if it had been raised earlier, then starts
 * CGMService under Robolectric and checks what the service does with it by reading the started
 * activities, the notification manager, the alarm tracker and the row's flags. Both tests share
 * storePendingLowAlarm, which also writes the transmitter and session-start preferences the row is
 * stored under, and the service field, which tearDown destroys. The second test first turns the
 * low alarm off through the real settings fragment, so the service reads the preference that the
 * page wrote. The service works off the main thread, so each check polls, sleeping between looper
 * idles.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.alarm.fragments.LowAlarmFragment;
import app.export.excel.AlarmEventTracker;
import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.AlarmActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

// An alarm stored but not yet shown (raised while the service was down) is shown when CGMService starts,
// unless its kind was switched off on its settings page.
@RunWith(RobolectricTestRunner.class)
public class AlarmNotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each test assigns this, and tearDown destroys it.
     */
    private ServiceController<CGMService> service;

    @After
    public void tearDown() throws InterruptedException {
        // The service is destroyed and the tracker's current alarm is cleared. The tracker is a
        // singleton, so without this the alarm from one test would still be set in the next.
        service.destroy();
        AlarmEventTracker.getInstance().clearCurrentAlarm();
        // the service's background work is done before the database of this test is let go
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            standin.app.FreshProcess.closeDatabase();
        }
    }

    private void storePendingLowAlarm() {
        // Robolectric's media player needs media info for each source it plays. A 3000 ms duration
        // lets the alarm sound be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The session started three hours ago, in seconds, as the preference stores it. The row's
        // startTime below is the same instant converted to milliseconds.
        long sessionStartSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.HOURS.toSeconds(3);
        AppPrefs.putString2(app, "transmitter_id_key", "TX1");
        AppPrefs.putLong2(app, "session_start_time", sessionStartSeconds);
        PatientAlarmEvent pending = new PatientAlarmEvent();
        pending.id = UUID.randomUUID().toString();
        pending.alarmType = PatientAlarmEvent.ALERT_LOW;
        pending.bgReading = 3.4;
        // The alarm happened two minutes ago, inside the session, and its timestamp is set to the
        // same instant.
        pending.alarmHappenTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(2);
        pending.timestamp = pending.alarmHappenTime;
        pending.transmitterId = "TX1";
        pending.startTime = TimeUnit.SECONDS.toMillis(sessionStartSeconds);
        // isAlarmed is left unset, so the row counts as not yet shown. The first test later waits
        // for this flag to turn true.
        InfinovoDb.getDatabase(app).alarmEventDao().insertAlarm(pending);
    }

    @Test
    public void pendingAlarmIsShownWhenTheServiceStarts() throws Exception {
        storePendingLowAlarm();
        // Only create() is called, with no start command, so the stored alarm must be picked up
        // when the service is created.
        service = Robolectric.buildService(CGMService.class).create();

        Intent started = null;
        // The loop runs up to 100 rounds of a 50 ms sleep plus 100 ms of looper time and stops at
        // the first started activity, because the service finds the alarm off the main thread.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the alarm screen opens", started);
        assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // get(0) expects the low alarm's notification to be the first one posted.
        assertEquals("Low glucose alarm", shadowOf(shown.get(0)).getContentTitle());
        // A non-null player on the tracker singleton shows that the alarm sound was started.
        assertNotNull("the low alarm sounds", AlarmEventTracker.getInstance().player);
        boolean marked = false;
        // The shown flag is written asynchronously, so it is read up to 100 times, 20 ms apart.
        // get(0) relies on the stored row being the only unsynced alarm.
        for (int i = 0; i < 100 && !marked; i++) {
            marked = InfinovoDb.getDatabase(app).alarmEventDao().getUnsyncedAlarms().get(0).isAlarmed;
            Thread.sleep(20);
        }
        assertTrue("the alarm is stored as shown", marked);
    }

    @Test
    public void aLowAlarmSwitchedOffOnItsPageIsNotShown() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LowAlarmFragment page = new LowAlarmFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The click writes lowalarmAllSwitchStatus 0 into the stored patient settings, and this is
        // checked before the service is built.
        page.binding.toggleSwitch.performClick(); // on by default
        assertEquals(0, (int) AppPrefs.getPatientSettings(app).lowalarmAllSwitchStatus);

        storePendingLowAlarm();
        service = Robolectric.buildService(CGMService.class).create();
        // Nothing is expected to happen here, so a fixed 20 rounds (about one second of wall time
        // and two seconds of looper time) give the service its chance to act before the test
        // checks that it did not.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertNull("no alarm screen", shadowOf(app).getNextStartedActivity());
        // Notifications are matched by title rather than counted, so other notifications the
        // service may post do not fail the test.
        assertTrue(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                .noneMatch(n -> "Low glucose alarm".equals(shadowOf(n).getContentTitle())));
    }
}
