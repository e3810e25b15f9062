/*
 * Sets synced to true on one alarm event and writes it back through the alarm event DAO.
 * AlarmEventSyncCallback builds this task when the server answers with error code 8.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import java.util.concurrent.Callable;

public class AlarmEventSaveTask implements Callable<Object> {

    public final WorkerUpdateRecord workerRecord;
    public final PatientAlarmEvent alarmEvent;

    public AlarmEventSaveTask(WorkerUpdateRecord workerRecord, PatientAlarmEvent alarmEvent) {
        this.workerRecord = workerRecord;
        this.alarmEvent = alarmEvent;
    }

    @Override
    public Object call() {
        // The flag is set before the update so the stored row carries it.
        alarmEvent.synced = true;
        InfinovoDb.getDatabase(workerRecord.context).alarmEventDao().updateAlarm(alarmEvent);
        return new Object();
    }
}
