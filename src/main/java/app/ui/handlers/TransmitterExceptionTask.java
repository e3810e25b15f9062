/*
 * Runnable that records a transmitter exception. It saves the model only when the model reports a
 * transmitter id. It then builds a WorkerUpdateRecord request with n_2.a and passes it to r.b().
 * The database insert runs on the calling thread.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterExceptionModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.text.TextUtils;


import d.g0.n_2;
import d.g0.r;

public final class TransmitterExceptionTask implements Runnable {

    public final String abnormalType;

    public TransmitterExceptionTask(String abnormalType) {
        super();
        this.abnormalType = abnormalType;
    }

    @Override
    public final void run() {
        String abnormalType = this.abnormalType;
        String tag = CgmFragment.TAG;

        TransmitterExceptionModel model = new TransmitterExceptionModel();
        // Nothing here sets the id, so it comes from the new model itself. TextUtils.isEmpty
        // treats null as empty, so a missing id skips both the insert and the request.
        if (!TextUtils.isEmpty(model.getTransmitterId())) {
            model.setAbnormalType(abnormalType);
            InfinovoDb.getDatabase(MyApplication.instance.getApplicationContext()).transmitterExceptionDao().insertException(model);
            n_2 request = new n_2.a(WorkerUpdateRecord.class).a();
            r.b()
                    .a(request);
        }

    }
}
