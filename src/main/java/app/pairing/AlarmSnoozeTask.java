/*
 * Runs the snooze for an AlarmActivity as a Callable. Every stored event with the activity's
 * alarmType and alarmTime is flagged dismissed and snoozed and written back in one updateAll. The
 * activity's current alarmEvent is then flagged snoozed and not dismissed, given a snoozeTime and
 * snoozeDuration, and written with update. The returned Object carries no data.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.AlarmActivity;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.PatientAlarmEventDao;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class AlarmSnoozeTask implements Callable {
    public final AlarmActivity alarmActivity;

    public AlarmSnoozeTask(AlarmActivity alarmActivity) {
        this.alarmActivity = alarmActivity;
    }

    @Override
    public final Object call() {
        AlarmActivity alarmActivity = this.alarmActivity;
        PatientAlarmEventDao dao = InfinovoDb.getInstance(alarmActivity).alarmEventDao();
        List<PatientAlarmEvent> events = dao.getEvents(alarmActivity.alarmType, alarmActivity.alarmTime);
        // Close all earlier events of this alarm before snoozing the current one.
        for (PatientAlarmEvent event : events) {
            event.isDismissed = true;
            event.isSnoozed = true;
        }
        InfinovoDb.getInstance(alarmActivity).alarmEventDao().updateAll(events);
        PatientAlarmEvent alarmEvent = alarmActivity.alarmEvent;
        alarmEvent.isSnoozed = true;
        alarmEvent.isDismissed = false;
        long currentTimeMillis = System.currentTimeMillis();
        // snoozeTime is an epoch-millisecond deadline: with the 3 minutes set by
        // AlarmSnoozeClickListener, it is now plus 180000 ms.
        alarmEvent.snoozeTime = TimeUnit.MINUTES.toMillis(alarmActivity.snoozeMinutes) + currentTimeMillis;
        alarmActivity.alarmEvent.snoozeDuration = alarmActivity.snoozeMinutes;
        PatientAlarmEventDao appDao = InfinovoDb.getInstance(alarmActivity.getApplicationContext()).alarmEventDao();
        appDao.update(alarmActivity.alarmEvent);
        return new Object();
    }
}
