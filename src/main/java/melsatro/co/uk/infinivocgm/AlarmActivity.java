/*
 * Builds the alarm screen in code, then reads the active alarms for the stored transmitter and
 * session start on an IO thread. It picks the newest one that is not snoozed and shows it on the
 * main thread, closing the screen when there is none. finishAlarm, which Alarm2Activity calls when
 * its hold circle fills, stops the sound and clears the notification. It then writes the snooze or
 * the dismissal in the database and closes the screen; it snoozes only when snoozeMinutes is above
 * zero at the time of the call.
 */
package melsatro.co.uk.infinivocgm;

import android.app.NotificationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import app.export.excel.AlarmEventTracker;
import app.export.excel.AppPrefs;
import app.pairing.AlarmDismissClickListener;
import app.pairing.AlarmSnoozeClickListener;
import app.pairing.AlarmSnoozeTask;
import com.infinovo.androidmixp3share.R;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

// Full-screen alarm: shows the newest active glucose alarm of the current sensor session; the user snoozes it
// (3 minutes) or dismisses it, which stops the sound and records the choice on the alarm event.
public class AlarmActivity extends AppCompatActivity {
    public int alarmType;
    public long alarmTime;
    /**
     * Stays null until showAlarm receives an alarm with an id; while it is null, finishAlarm
     * records nothing.
     */
    public PatientAlarmEvent alarmEvent;
    /**
     * Above zero when finishAlarm runs means snooze. For high and low alarms, finishAlarm then
     * replaces it with the minutes from the alarm settings.
     */
    public long snoozeMinutes;
    public TextView titleView;
    public TextView valueView;
    /**
     * A field, so that a subclass can add its own views to the same layout, as Alarm2Activity adds
     * its circle.
     */
    public LinearLayout root;
    public Button snoozeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        valueView = new TextView(this);
        root.addView(titleView);
        root.addView(valueView);
        snoozeButton = new Button(this);
        snoozeButton.setText(R.string.string_low_snooze_title);
        snoozeButton.setOnClickListener(new AlarmSnoozeClickListener(this));
        root.addView(snoozeButton);
        Button dismissButton = new Button(this);
        dismissButton.setText(R.string.ok);
        dismissButton.setOnClickListener(new AlarmDismissClickListener(this));
        root.addView(dismissButton);
        setContentView(root);
        // The query runs on an IO thread and showAlarm receives the result on the main thread. A
        // failure is only printed, so the screen stays open without a title or value.
        Single.fromCallable(() -> {
            List<PatientAlarmEvent> alarms = InfinovoDb.getInstance(getApplicationContext()).alarmEventDao()
                    .getActiveAlarms(AppPrefs.getTransmitterId(this), AppPrefs.getSessionStartTimeMillis(this));
            PatientAlarmEvent latest = null;
            for (PatientAlarmEvent alarm : alarms) {
                // Snoozed alarms are passed over. Among the rest the largest timestamp wins, and
                // on equal timestamps the earlier one in list order stays.
                if (alarm.isSnoozed) {
                    continue;
                }
                if (latest == null || alarm.timestamp > latest.timestamp) {
                    latest = alarm;
                }
            }
            // An empty PatientAlarmEvent means no alarm, because a Single cannot emit null;
            // showAlarm recognises it by its null id.
            return latest == null ? new PatientAlarmEvent() : latest;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::showAlarm, Throwable::printStackTrace);
    }

    public void showAlarm(PatientAlarmEvent alarm) {
        if (alarm.id == null) {
            // no active alarm left
            finish();
            return;
        }
        alarmEvent = alarm;
        alarmType = alarm.alarmType;
        alarmTime = alarm.timestamp;
        // Any type other than ALERT_HIGH and ALERT_LOW falls through to the urgent low title.
        titleView.setText(alarm.alarmType == PatientAlarmEvent.ALERT_HIGH ? R.string.high_event
                : alarm.alarmType == PatientAlarmEvent.ALERT_LOW ? R.string.low_event : R.string.urgent_low_event);
        snoozeButton.setText(alarm.alarmType == PatientAlarmEvent.ALERT_HIGH ? R.string.string_high_snooze_title : R.string.string_low_snooze_title);
        // Values are held in mmol/L. For mg/dL they are multiplied by 18 and rounded, so 5.5 shows
        // as 99.
        valueView.setText(AppPrefs.getPatientSettings(this).unitsOfMeasure == 0
                ? alarm.bgReading + " " + getString(R.string.mmol_L)
                : Math.round(alarm.bgReading * 18) + " " + getString(R.string.mg_dL));
    }

    // stops the sound; snoozes the alarm when snoozeMinutes is set, dismisses it otherwise
    public void finishAlarm() {
        AlarmEventTracker.getInstance().stopAlarm();
        getSystemService(NotificationManager.class).cancel(23456); // the alarm notification AlarmNotifier posted
        // With no alarm shown, because the load failed or has not finished yet, nothing is written
        // and the screen just closes.
        if (alarmEvent != null) {
            if (snoozeMinutes > 0) {
                // the snooze time chosen in the alarm settings for a high or low alarm; the home screen shows it
                if (alarmType == PatientAlarmEvent.ALERT_HIGH) {
                    // An alarm of any other type keeps the snoozeMinutes value that was already
                    // set.
                    snoozeMinutes = AppPrefs.getInt2(this, "high_alarm_minute", 60);
                } else if (alarmType == PatientAlarmEvent.ALERT_LOW) {
                    snoozeMinutes = AppPrefs.getInt2(this, "low_alarm_minute", 30);
                }
                AppPrefs.putInt2(this, "alarm_type", alarmType);
                AppPrefs.putInt2(this, "last_alrm_miuts", (int) snoozeMinutes);
                // The snooze end is stored in wall-clock milliseconds: a high alarm snoozed for
                // the default 60 minutes stores now plus 3,600,000.
                AppPrefs.putLong2(this, "alarm_snooze_mills_second", System.currentTimeMillis() + java.util.concurrent.TimeUnit.MINUTES.toMillis(snoozeMinutes));
                // The snooze task runs on an IO thread and is not awaited, so finish() below can
                // run before it completes.
                Completable.fromCallable(new AlarmSnoozeTask(this)).subscribeOn(Schedulers.io()).subscribe(() -> { }, Throwable::printStackTrace);
            } else {
                PatientAlarmEvent event = alarmEvent;
                // The shown event object itself is changed and then written back with updateAlarm
                // on an IO thread, again without waiting.
                event.isDismissed = true;
                event.isSnoozed = false;
                Completable.fromAction(() -> InfinovoDb.getInstance(getApplicationContext()).alarmEventDao().updateAlarm(event))
                        .subscribeOn(Schedulers.io()).subscribe(() -> { }, Throwable::printStackTrace);
            }
        }
        finish();
    }
}
