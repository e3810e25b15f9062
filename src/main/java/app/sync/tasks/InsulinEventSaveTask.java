/*
 * Sets synced to true on one insulin event and writes it back through the insulin event DAO.
 * InsulinEventSyncCallback creates this task when the server answers with error code 8.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import java.util.concurrent.Callable;

public class InsulinEventSaveTask implements Callable<Object> {

    public final WorkerUpdateRecord workerRecord;
    public final PatientInsulinEvent insulinEvent;

    public InsulinEventSaveTask(WorkerUpdateRecord workerRecord, PatientInsulinEvent insulinEvent) {
        this.workerRecord = workerRecord;
        this.insulinEvent = insulinEvent;
    }

    @Override
    public Object call() {
        // The flag is set before update so the stored row records the event as synced.
        insulinEvent.synced = true;
        InfinovoDb.getDatabase(workerRecord.context).insulinEventDao().update(insulinEvent);
        return new Object();
    }
}
