/*
 * Writes a list of alarm operation logs back through the alarm operate log DAO. Lists longer than
 * 999 are split into consecutive sublists, so no single update call gets more than 999 rows. The
 * caller has already set each log's synced field before handing over the list.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import java.util.List;
import java.util.concurrent.Callable;

public class AlarmLogSaveTask implements Callable<Object> {

    public final WorkerUpdateRecord workerRecord;
    public final List<AlarmOpterateLogModel> alarmLogs;

    public AlarmLogSaveTask(WorkerUpdateRecord workerRecord, List<AlarmOpterateLogModel> alarmLogs) {
        this.workerRecord = workerRecord;
        this.alarmLogs = alarmLogs;
    }

    @Override
    public Object call() {
        // update in batches of at most 999 rows
        if (alarmLogs.size()>999){
            // Example: 2500 logs give 2500/999 = 2 full batches, indices 0 to 998 and 999 to 1997.
            for (int i = 0; i < (alarmLogs.size()/999); i++) {
                InfinovoDb.getDatabase(workerRecord.context).alarmOperateLogDao().updateAlarmOperateLogs(alarmLogs.subList(i*999, (i+1)*999));
            }
            // The tail, here 2500 % 999 = 502 logs from index 1998, is written only when nonzero,
            // so exactly 1998 logs make two calls.
            if (alarmLogs.size()%999 != 0){
                InfinovoDb.getDatabase(workerRecord.context).alarmOperateLogDao().updateAlarmOperateLogs(alarmLogs.subList((alarmLogs.size()/999)*999, alarmLogs.size()));
            }
        }else {
            // Lists of up to 999 logs, including an empty one, go in a single call.
            InfinovoDb.getDatabase(workerRecord.context).alarmOperateLogDao().updateAlarmOperateLogs(alarmLogs);
        }

        return new Object();
    }
}
