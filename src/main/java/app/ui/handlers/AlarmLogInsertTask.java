/*
 * Inserts one AlarmOpterateLogModel through the alarm operate log DAO, using the dialog only for
 * its Context; call returns a new empty Object, so callers get no data back.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;


import java.util.concurrent.Callable;

public final class AlarmLogInsertTask implements Callable {
    public final BgRangeDialog dialog;
    public final AlarmOpterateLogModel logModel;

    public AlarmLogInsertTask(BgRangeDialog alarmDialog, AlarmOpterateLogModel alarmOpterateLogModel) {
        this.dialog = alarmDialog;
        this.logModel = alarmOpterateLogModel;
    }

    @Override
    public final Object call() {
        InfinovoDb.getDatabase(this.dialog.getContext()).alarmOperateLogDao().insertAlarmOperateLog(this.logModel);
        return new Object();
    }
}
