package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.AlarmOperateLogDaoImpl;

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
        ((AlarmOperateLogDaoImpl) InfinovoDb.getDatabase(this.dialog.getContext()).getBgReadingDao()).insertAlarmOperateLog(this.logModel);
        return new Object();
    }
}
