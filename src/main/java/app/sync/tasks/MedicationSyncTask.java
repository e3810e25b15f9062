/*
 * When run, sets the medication event's synced flag and writes it back through the
 * MedicationEventDao from InfinovoDb.getDatabase(workerRecord.context); MedicationSyncCallback
 * runs it on Schedulers.io() after a reply with error code 8.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.MedicationEventDao;

import java.util.concurrent.Callable;

public class MedicationSyncTask implements Callable<Object> {

    public final PatientMedicationEvent medicationEvent;
    public final WorkerUpdateRecord workerRecord;

    public MedicationSyncTask(WorkerUpdateRecord workerRecord, PatientMedicationEvent medicationEvent) {
        this.workerRecord = workerRecord;
        this.medicationEvent = medicationEvent;
    }


    @Override
    public Object call() {
        medicationEvent.synced = true;
        MedicationEventDao patientEventDao = InfinovoDb.getDatabase(workerRecord.context).medicationEventDao();
        patientEventDao.updateEvent(medicationEvent);

        // A non-null value is returned because RxJava 2's fromCallable turns a null result into a
        // NullPointerException.
        return new Object();
    }
}
