/*
 * Writes one alarm-setting change row to the local database, then builds a request for
 * WorkerUpdateRecord and submits it. BgLimitPickerDialog creates one task for each picker change
 * and uses the dialog only to reach a Context.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import d.g0.n_2;
import d.g0.r;

import java.util.concurrent.Callable;

public final class AlarmLogSaveTask implements Callable {
    public final BgLimitPickerDialog dialog;
    public final AlarmOpterateLogModel logModel;

    public AlarmLogSaveTask(BgLimitPickerDialog dialog, AlarmOpterateLogModel alarmOpterateLogModel) {
        this.dialog = dialog;
        this.logModel = alarmOpterateLogModel;
    }

    @Override
    public final Object call() {
        // The row is inserted exactly as the dialog built it, with its timestamps and synced value
        // already set.
        InfinovoDb.getDatabase(this.dialog.getContext()).alarmOperateLogDao().insertAlarmOperateLog(this.logModel);

        // schedule a one-off upload of the operation records
        n_2 request = new n_2.a(WorkerUpdateRecord.class).a();
        r.b().a(request);

        return new Object();
    }
}
