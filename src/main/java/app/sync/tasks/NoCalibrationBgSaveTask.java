/*
 * Sets synced to true on one PatientNoCalibrationBg and writes it back through the no-calibration
 * DAO's updateBg. It runs as a Callable whose returned Object carries no data.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import java.util.concurrent.Callable;

public class NoCalibrationBgSaveTask implements Callable<Object> {

    public final WorkerUpdateRecord workerRecord;
    public final PatientNoCalibrationBg noCalibrationBg;

    public NoCalibrationBgSaveTask(WorkerUpdateRecord workerRecord, PatientNoCalibrationBg noCalibrationBg) {
        this.workerRecord = workerRecord;
        this.noCalibrationBg = noCalibrationBg;
    }

    @Override
    public Object call() {
        // The flag is set before updateBg so the written row records it as synced.
        noCalibrationBg.synced = true;
        InfinovoDb.getDatabase(workerRecord.context).noCalibrationBgDao().updateBg(noCalibrationBg);
        return new Object();
    }
}
