/*
 * Handles the server reply to a batch alarm log upload. Error code 8 sets synced to 1 on every log
 * in the list, then hands an AlarmLogSaveTask to the g.a.s.e.c.p_2 chain so the logs are
 * persisted. Error code 10 or 11 calls redirectToLogin on the worker record.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.AlarmOpterateLogModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;

import android.content.Context;

import java.util.List;

import p.b_2;
import p.d_2;
import p.z;

public class AlarmLogSyncCallback implements d_2<RegistrationResponseModel> {

    public final WorkerUpdateRecord workerRecord;
    public final List<AlarmOpterateLogModel> alarmLogs;
    public final Context context;

    public AlarmLogSyncCallback(WorkerUpdateRecord workerToSync, List<AlarmOpterateLogModel> alarmLogs, Context applicationContext) {
        this.workerRecord = workerToSync;
        this.alarmLogs = alarmLogs;
        this.context = applicationContext;
    }

    @Override
    public void onFailure(b_2<RegistrationResponseModel> call, Throwable t) {

    }

    @Override
    public void onResponse(b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        // Only a reply where response.a() is true and response.b holds a body is acted on;
        // otherwise no log is changed.
        if (response.a()) {
            if (response.b != null){
                RegistrationResponseModel result = response.b;
                // Guards the unboxing in the == comparisons below against a null error code.
                if (result.getErrorCode() != null) {
                    if (result.getErrorCode() == 8) {
                        // The flags must be set here, before the task is built, because
                        // AlarmLogSaveTask only writes the objects and never sets synced itself.
                        for (AlarmOpterateLogModel model : alarmLogs) {
                            model.synced = 1;
                        }
                        AlarmLogSaveTask bgReadingSaveTask = new AlarmLogSaveTask(workerRecord, alarmLogs);
                        new g.a.s.e.c.p_2<>(bgReadingSaveTask).
                                v(g.a.v.a.c).
                                s();
                    }else if (result.getErrorCode() == 10 || result.getErrorCode() == 11){
                        workerRecord.redirectToLogin();
                    }

                }

            }

        }
    }
}
