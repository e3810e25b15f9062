/*
 * Marks one alarm event as alarmed and writes it back through the alarm event DAO, as the work
 * AlarmNotifier.persistAlarmEvent hands off. The flag is set on the same event object the notifier
 * just showed, before the database update runs.
 */
package app.alarm;

import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import java.util.concurrent.Callable;

public final class AlarmSaveTask implements Callable {

    public final AlarmNotifier notifier;
    public final PatientAlarmEvent alarmEvent;

    public AlarmSaveTask(AlarmNotifier notifier, PatientAlarmEvent alarmEvent) {
        this.notifier = notifier;
        this.alarmEvent = alarmEvent;
    }

    @Override
    public final Object call() {
        AlarmNotifier notifier = this.notifier;
        PatientAlarmEvent alarmEvent = this.alarmEvent;
        alarmEvent.isAlarmed = true;
        InfinovoDb.getDatabase(notifier.context).alarmEventDao().updateAlarm(alarmEvent);
        return new Object();
    }
}
