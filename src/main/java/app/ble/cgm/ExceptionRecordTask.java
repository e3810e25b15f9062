/*
 * Records a transmitter exception and schedules follow-up work. It inserts a new
 * TransmitterExceptionModel through the app-wide database and sets the service's scanPaused flag.
 * Last, it hands a request built for WorkerUpdateRecord to d.g0.r.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterExceptionModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import app.db.dao.TransmitterExceptionDao;

public final class ExceptionRecordTask implements Runnable {
    public final CGMService service;

    @Override
    public final void run() {
        CGMService service = this.service;
        TransmitterExceptionModel transmitterExceptionModel=new TransmitterExceptionModel();
        transmitterExceptionModel.setAbnormalType("");
        TransmitterExceptionDao texd = InfinovoDb.getDatabase(MyApplication.instance.getApplicationContext()).transmitterExceptionDao();
        texd.insertException(transmitterExceptionModel);
        // The flag is set after the insert, so if the insert throws, scanning is not paused and no
        // request for WorkerUpdateRecord is built.
        service.scanPaused = true;
        d.g0.n_2 call = new d.g0.n_2.a(WorkerUpdateRecord.class).a();
        d.g0.r.b().a(call);
    }

    public ExceptionRecordTask(CGMService service) {
        this.service = service;
    }
}
