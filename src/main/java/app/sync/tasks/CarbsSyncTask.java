/*
 * Sets the carbs event's synced flag and saves it through the carbs DAO of
 * InfinovoDb.getDatabase(workerRecord.context), returning a dummy Object so it can run under
 * Observable.fromCallable.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.CarbsEventDao;

import java.util.concurrent.Callable;

public class CarbsSyncTask implements Callable<Object> {

    public final PatientCarbsEvent carbsEvent;
    public final WorkerUpdateRecord workerRecord;


    public CarbsSyncTask(WorkerUpdateRecord workerRecord, PatientCarbsEvent carbsEvent) {
        this.workerRecord = workerRecord;
        this.carbsEvent = carbsEvent;
    }


    @Override
    public Object call() {

        // The flag changes on the caller's own object before the write, so it reads true even if
        // the update throws.
        carbsEvent.synced = true;
        CarbsEventDao carbsEventDao = InfinovoDb.getDatabase(this.workerRecord.context).carbsEventDao();
        carbsEventDao.updateEvent(carbsEvent);

        return new Object();
    }
}
