/*
 * Background task that writes one alarm operation log row to the local database through the alarm
 * log DAO, then builds a request for WorkerUpdateRecord and enqueues it. The insert runs first, so
 * nothing is enqueued if the insert throws; that exception ends call().
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.AlarmsAndAlertSettingFragment;
import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.AlarmOperateLogDaoImpl;

import java.util.concurrent.Callable;

/**
 * The fragment is used only for its Context to reach the database, so it must still be attached
 * when call() runs.
 */
public final class AlarmLogSaveTask2 implements Callable {
    public final AlarmsAndAlertSettingFragment fragment;
    public final AlarmOpterateLogModel alarmLog;

    @Override
    public final Object call() {
        AlarmsAndAlertSettingFragment fragment = this.fragment;
        AlarmOpterateLogModel alarmLog = this.alarmLog;
        ((AlarmOperateLogDaoImpl) InfinovoDb.getDatabase(fragment.getContext()).alarmOperateLogDao()).insertAlarmOperateLog(alarmLog);
        // schedule a one-off upload of the stored records
        d.g0.n_2 request = new d.g0.n_2.a(WorkerUpdateRecord.class).a();
        d.g0.r.b().a(request);
        // The returned Object carries no data; callers learn only that the work finished.
        return new Object();
    }

    public AlarmLogSaveTask2(AlarmsAndAlertSettingFragment fragment, AlarmOpterateLogModel alarmLog) {
        this.fragment = fragment;
        this.alarmLog = alarmLog;
    }
}
