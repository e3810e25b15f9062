/*
 * Sets synced to true on one sports event and writes it back through the sports event DAO. The
 * returned Object is only a placeholder result for the Callable.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import java.util.concurrent.Callable;

public class SportsEventSaveTask implements Callable<Object> {

    public final WorkerUpdateRecord workerRecord;
    public final PatientSportsEvent sportsEvent;

    public SportsEventSaveTask(WorkerUpdateRecord workerRecord, PatientSportsEvent sportsEvent) {
        this.workerRecord = workerRecord;
        this.sportsEvent = sportsEvent;
    }

    @Override
    public Object call() {
        // Setting the flag first means the update stores the event as synced.
        sportsEvent.synced = true;
        InfinovoDb.getDatabase(workerRecord.context).sportsEventDao().update(sportsEvent);
        return new Object();
    }
}
