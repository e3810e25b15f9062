/*
 * Raises glucose alarm notifications from alarm events stored in the local database, and posts a
 * status notification under the same notification id. The constructor reads patient settings and
 * keeps them current through a preference listener. When asked, it also subscribes to the
 * unalarmed-alarm query for the sensor and session saved in preferences; resubscribeHistory
 * replaces that subscription later. Each emitted list goes to HistoryAlarmConsumer or
 * ReloadAlarmConsumer. These check only the first event and, if it passes, show the notification,
 * record it in AlarmEventTracker, mark it alarmed in the database through AlarmSaveTask and launch
 * AlarmActivity 800 ms later.
 */
package app.alarm;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import app.export.excel.AlarmEventTracker;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import d.h.b.q_2;
import d.h.b.u;

import g.a.p.c_2;
import g.a.s.e.c.p_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlarmNotifier {

    public final Context context;

    /**
     * Read by both consumers to decide whether high and low alarms may fire; preferenceListener
     * replaces it whenever the patient settings key changes.
     */
    public PatientSettings patientSettings;

    /**
     * Handle of the current alarm query subscription; it stays null if the constructor skipped
     * subscribing, and resubscribeHistory swaps it for a new one.
     */
    public c_2 historyDisposable;

    public NotificationManager notificationManager;

    public g.a.w.a<BgReading> bgReadingSubject = new g.a.w.a<>();
    public g.a.p.b_2 compositeDisposable = new g.a.p.b_2();

    public static final long[] VIBRATE_PATTERN_SHORT = {3, 10, 15};
    public static final long[] VIBRATE_PATTERN_LONG = {10, 20, 30};

    /**
     * Subscribes to the alarm query only when bgReadingInactivityTimerEnabled is true; otherwise
     * no alarm is raised until resubscribeHistory is called.
     */
    public AlarmNotifier(final Context context, boolean bgReadingInactivityTimerEnabled) {

        this.context = context;

        patientSettings = AppPrefs.getPatientSettings(context);
        // preferenceListener is a field initializer, so it already exists here even though it is
        // declared below the constructor. Keeping it in a field also keeps it referenced, since
        // SharedPreferences holds registered listeners weakly.
        AppPrefs.getPrefs(context).registerOnSharedPreferenceChangeListener(preferenceListener);

        // The session start is stored in seconds and converted to milliseconds for the query, e.g.
        // 1000 s becomes 1,000,000 ms; a missing value gives 0.
        final long sessionStartTime = AppPrefs.getLong2(context, "session_start_time", 0);
        final String sensorSerialCode = AppPrefs.getString2(context, "transmitter_id_key", "");

        // Check if there are any history alarms to display
        if (bgReadingInactivityTimerEnabled) {
            c_2 disposable = InfinovoDb.getDatabase(context).alarmEventDao()
                    .observeUnalarmedAlarms(sensorSerialCode, TimeUnit.SECONDS.toMillis(sessionStartTime))
                    .v(g.a.v.a.c)
                    .o(g.a.o.a.a.a())
                    .t(new HistoryAlarmConsumer(context), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d);
            // Kept in both places so that resubscribeHistory can hand this exact handle back to
            // compositeDisposable before subscribing again.
            historyDisposable = disposable;
            compositeDisposable.c(disposable);
        }
    }

    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only the patient settings key triggers a reload; changes to any other key leave
            // patientSettings as it is.
            if (key.equals("patient_settings_key")){
                patientSettings = AppPrefs.getPatientSettings(context);
            }
        }
    };

    // Shows the latest alarm event emitted at construction time
    public class HistoryAlarmConsumer implements g.a.r.e_2 {

        /**
         * Context passed in by the constructor; DelayedAlarmLaunch reads it to start
         * AlarmActivity.
         */
        public final Context context;

        public HistoryAlarmConsumer(Context context) {
            this.context = context;
        }

        @Override
        public void accept(Object obj) {
            final List<PatientAlarmEvent> alarms = (List<PatientAlarmEvent>) obj;

            // While history data is being fetched and the last-10 fetch has not finished, the
            // current alarm is cleared and the list is ignored, even when it holds events.
            if (AppPrefs.getBoolean2(context, "get_history_data_ing", false) && !AppPrefs.getBoolean2(context, "hasGetLast10", false)) {
                AlarmEventTracker.getInstance().clearCurrentAlarm();
                return;
            }
            // An empty list returns without clearing the current alarm, unlike the rejection path
            // at the end.
            if (alarms.size() <= 0) {
                return;
            }
            // Get latest alarm
            long sessionStartTime = GlucoseUnits.getWarmupEndSeconds(context);
            long currTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            // Only the first event of the list is examined; all later events are ignored.
            PatientAlarmEvent alarmEvent = alarms.get(0);
            // An event fires only when all of these hold: the current time is past the seconds
            // getWarmupEndSeconds returns, the event is not a history event, its type is not -1,
            // and it happened at most 900000 ms (15 minutes) ago. For example, an event 10 minutes
            // old passes, while one 20 minutes old falls through to clearCurrentAlarm.
            if (currTime > sessionStartTime && !alarmEvent.isHistory && alarmEvent.alarmType != -1 && (System.currentTimeMillis() - alarmEvent.alarmHappenTime) <= 900000) {
                int alarmType = alarmEvent.alarmType;
                // Type 0 always fires, type 2 needs the high-alarm switch at 1, and type 1 needs
                // the low-alarm switch at 1; type 3 and every other type fail here and clear the
                // current alarm.
                if (alarmType == 0 || alarmType == 2 && patientSettings.highalarmAllSwitchStatus == 1
                        || alarmType == 1 && patientSettings.lowalarmAllSwitchStatus == 1) {
                    // The order is notification, then tracker, then database update, then delayed
                    // launch. new Handler() binds to the looper of the thread running accept, so
                    // that thread must have one.
                    showAlarmNotification(alarmEvent);
                    AlarmEventTracker.getInstance().setCurrentAlarm(alarmEvent);
                    // Mark this alarm as alarmed
                    persistAlarmEvent(alarmEvent);
                    // Trigger a delayed start of the Alarm Activity
                    new Handler().postDelayed(new DelayedAlarmLaunch(this), 800);
                    return;
                }
            }
            // Reached when the first event fails any check, so a stale alarm does not stay current
            // in the tracker.
            AlarmEventTracker.getInstance().clearCurrentAlarm();
        }
    }

    // Shows the latest alarm event emitted after a resubscription
    public class ReloadAlarmConsumer implements g.a.r.e_2 {

        /**
         * Reference to the outer notifier, so that DelayedAlarmStart can reach its context.
         */
        public final AlarmNotifier alarmNotifier = AlarmNotifier.this;

        @Override
        public void accept(Object obj) {
            // Applies the same checks in the same order as HistoryAlarmConsumer.accept; the only
            // difference is that the activity launch goes through DelayedAlarmStart.
            final List<PatientAlarmEvent> alarms = (List<PatientAlarmEvent>) obj;

            if (AppPrefs.getBoolean2(context, "get_history_data_ing", false) && !AppPrefs.getBoolean2(context, "hasGetLast10", false)) {
                AlarmEventTracker.getInstance().clearCurrentAlarm();
                return;
            }
            if (alarms.size() <= 0) {
                return;
            }
            // Get latest alarm
            long sessionStartTime = GlucoseUnits.getWarmupEndSeconds(context);
            long currTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            PatientAlarmEvent alarmEvent = alarms.get(0);
            if (currTime > sessionStartTime && !alarmEvent.isHistory && alarmEvent.alarmType != -1 && (System.currentTimeMillis() - alarmEvent.alarmHappenTime) <= 900000) {
                int alarmType = alarmEvent.alarmType;
                if (alarmType == 0 || alarmType == 2 && patientSettings.highalarmAllSwitchStatus == 1
                        || alarmType == 1 && patientSettings.lowalarmAllSwitchStatus == 1) {
                    showAlarmNotification(alarmEvent);
                    AlarmEventTracker.getInstance().setCurrentAlarm(alarmEvent);
                    // Mark this alarm as alarmed
                    persistAlarmEvent(alarmEvent);
                    // Trigger a delayed start of the Alarm Activity
                    new Handler().postDelayed(new DelayedAlarmStart(this), 800);
                    return;
                }
            }
            AlarmEventTracker.getInstance().clearCurrentAlarm();
        }
    }

    /**
     * Passes the old handle to compositeDisposable and resets the field. It then queries again
     * with the session start and sensor id reread from preferences, so values saved since
     * construction are used; emitted lists go to ReloadAlarmConsumer.
     */
    public void resubscribeHistory() {
        compositeDisposable.b(historyDisposable);
        compositeDisposable.d();
        historyDisposable = null;
        final long sessionStartTime = AppPrefs.getLong2(context, "session_start_time", 0);
        final String sensorSerialCode = AppPrefs.getString2(context, "transmitter_id_key", "");

        // Check if there are any history alarms to display
        c_2 disposable = InfinovoDb.getDatabase(context).alarmEventDao()
                .observeUnalarmedAlarms(sensorSerialCode, TimeUnit.SECONDS.toMillis(sessionStartTime))
                .v(g.a.v.a.c)
                .o(g.a.o.a.a.a())
                .t(new ReloadAlarmConsumer(), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d);
        historyDisposable = disposable;
        compositeDisposable.c(disposable);
    }

    /**
     * AlarmSaveTask sets isAlarmed and writes the event back. Its result goes to IgnoreConsumer
     * and any error is only printed, so a failed write never reaches the caller.
     */
    public void persistAlarmEvent(final PatientAlarmEvent alarmEvent) {
        new p_2<>(new AlarmSaveTask(this, alarmEvent))
                .v(g.a.v.a.c)
                .t(IgnoreConsumer.INSTANCE, Throwable::printStackTrace, g.a.s.b.a.c, g.a.s.b.a.d);
    }

    /**
     * Uses channel "23456", which must match the channel id showAlarmNotification creates on
     * Android O and later. The notification is ongoing and in the alarm category, and the sound is
     * passed with AudioManager.STREAM_ALARM.
     */
    public Notification buildNotification(String title, String text, int smallIconId, Uri sound, long[] vibrationPattern) {
        q_2 builder = new q_2(context, "23456");
        builder.setOngoing(true);
        builder.d(title);
        builder.c(String.valueOf(text));
        builder.setSmallIcon(smallIconId);
        builder.setTicker("BG reading received");
        builder.setPriority(0);
        builder.setCategory("alarm");

        builder.setVisibility(1);
        builder.i(sound, AudioManager.STREAM_ALARM);

        builder.setVibrate(vibrationPattern);

        return builder.a();
    }

    public void showAlarmNotification(PatientAlarmEvent alarmEvent) {
        String title;

        switch (alarmEvent.alarmType) {
            case 0:
                title = context.getString(R.string.urgent_low_event);
                break;
            case 1:
                title = context.getString(R.string.low_event);
                break;
            case 2:
                title = context.getString(R.string.high_event);
                break;
            case 3:
                title = context.getString(R.string.sensor_fault_notification);
                break;
            default:
                title = "";
        }

        // Configure the notification channel.
        long[] vibrationPattern = {};
        // On Android O and later the channel is deleted and recreated on every call, because
        // createNotificationChannel cannot change the sound or vibration of an existing channel.
        // The new channel has high importance, no sound and an empty vibration pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "23456";
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Infinovo", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("");
            mChannel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);

            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(vibrationPattern);
            notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.deleteNotificationChannel(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);
        }
        final u compat = new u(context);

        // Posted under id 23456, the same id showNotification uses, so the alarm notification and
        // the status notification replace each other. The alarm version has no text, a null sound
        // and an empty vibration pattern.
        if (compat.a()) {
            compat.b(23456, buildNotification(title, "", R.drawable.ic_alarm, null, new long[]{}));
        }
    }

    // the status notification's text, under the names the pairing screens use
    public void setStatus(String title, String text) {
        showNotification(title, text);
    }

    public void update(String title, String text) {
        showNotification(title, text);
    }

    public void updateNotification(String title, String text) {
        showNotification(title, text);
    }

    /**
     * Builds the status notification with the reading icon, an empty sound Uri and a single zero
     * vibration entry; nothing is posted when compat.a() returns false.
     */
    public void showNotification(String title, String text) {
        final u compat = new u(context);

        if (compat.a()) {
            compat.b(23456, buildNotification(title, text, R.drawable.ic_reading_24dp, Uri.parse(""), new long[]{0}));
        }
    }
}
