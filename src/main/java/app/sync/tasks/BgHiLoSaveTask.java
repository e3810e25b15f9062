/*
 * Sets synced to 1 on one BgreadingHiLoUnitModel and writes it back through the hi-lo unit DAO.
 * BgHiLoSyncCallback creates this task when the server answers with error code 8.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import java.util.concurrent.Callable;

public class BgHiLoSaveTask implements Callable<Object> {

    public final WorkerUpdateRecord workerRecord;
    public final BgreadingHiLoUnitModel bgHiLoModel;

    public BgHiLoSaveTask(WorkerUpdateRecord workerRecord, BgreadingHiLoUnitModel bgHiLoModel) {
        this.workerRecord = workerRecord;
        this.bgHiLoModel = bgHiLoModel;
    }

    @Override
    public Object call() {
        // This is set before update so the written row carries the new value.
        bgHiLoModel.synced = 1;
        InfinovoDb.getDatabase(workerRecord.context).getBgHiLoUnitDao().update(bgHiLoModel);
        return new Object();
    }
}
