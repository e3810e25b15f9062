package app.veltanor;

import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import app.db.dao.CgmSessionDao;
import app.db.dao.TransmitterInfoDao;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

/**
 * Copies factory-code data from a matching sensor session onto the transmitter. It always saves
 * the transmitter and enqueues WorkerUpdateRecord.
 */
public final class SensorCodeUpdater implements Runnable {
    public final TransmitterInfoModel transmitter;

    public SensorCodeUpdater(final TransmitterInfoModel transmitter) {
        this.transmitter = transmitter;
    }

    @Override
    public final void run() {
        TransmitterInfoModel model = transmitter;
        //look for a valid entry in the sensor db for this transmitter and its start time
        long start = model.getStartTimestamp();
        String transmitterId = model.getTransmitterId();
        // With a null id or a start of zero or less, the lookup is skipped, but the model is still
        // saved unchanged.
        if (transmitterId != null && start > 0) {
            // Sessions are looked up by start time in seconds. The conversion truncates, so 1,500
            // ms becomes 1 s.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(start);
            //Query if we have a session that started with this transmitter at the same time
            CgmSessionDao cgmSessionDao = InfinovoDb.getDatabase(MyApplication.instance.getApplicationContext()).cgmSessionDao();
            CgmSessionModel sessionModel = cgmSessionDao.getSessionStartedByThisDevice(transmitterId, seconds);

            if (sessionModel != null) {
                //There is a sensor that is in the sensorDB that started with this transmitter
                //Associate the factory code to this transmitter so that the app can pick it up from the transmitter
                model.setFactoryCode(sessionModel.getFactoryCodeOriginal());
                // The original factory code and the session's current code go to separate fields.
                model.setLatestCode(sessionModel.getFactoryCode());
                model.setCoefficient(sessionModel.getFactoryCodeCoefficient());
                model.setLotCodeId(sessionModel.getFactoryCodeCoefficientId());
                model.setSensorId(sessionModel.getSensorId());
            }
        }
        //Update the transmitter in the transmitters database
        TransmitterInfoDao transmitterInfoDao = InfinovoDb.getDatabase(MyApplication.instance.getApplicationContext()).getTransmitterInfoDao();
        // Runs whether or not a session matched.
        transmitterInfoDao.insert(model);
        //Enqueue a one-time WorkerUpdateRecord job
        OneTimeWorkRequest worker =
                new OneTimeWorkRequest.Builder(WorkerUpdateRecord.class)
                .build();

        // Enqueued after the insert, once per run.
        WorkManager.getInstance().enqueue(worker);
    }
}
