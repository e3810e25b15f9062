/*
 * Handles the server reply to one alarm event upload. Error code 8 wraps an AlarmEventSaveTask in
 * the g.a.s.e.c.p_2 chain so the event is stored as synced. Error code 10 or 11 calls
 * redirectToLogin on the worker record. The worker record and event are captured at construction,
 * so the reply acts on the record that was sent.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;

import android.content.Context;

import p.b_2;
import p.d_2;
import p.z;

public class AlarmEventSyncCallback implements d_2<RegistrationResponseModel> {
    public final WorkerUpdateRecord workerRecord;
    public final PatientAlarmEvent alarmEvent;
    public final Context context;

    public AlarmEventSyncCallback(WorkerUpdateRecord workerRecord, PatientAlarmEvent alarmEvent, Context context) {
        this.workerRecord = workerRecord;
        this.alarmEvent = alarmEvent;
        this.context = context;
    }

    @Override
    public void onFailure(b_2<RegistrationResponseModel> call, Throwable t) {

    }

    @Override
    public void onResponse(b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        // Only a reply where response.a() is true and response.b holds a body is acted on; any
        // other reply leaves the event's synced flag untouched.
        if (response.a()) {
            if (response.b != null){
                RegistrationResponseModel result = response.b;
                // The null check guards the unboxing in the == comparisons below, which would
                // otherwise throw NullPointerException.
                if (result.getErrorCode() != null) {
                    if (result.getErrorCode() == 8) {
                        AlarmEventSaveTask alarmSaveTask = new AlarmEventSaveTask(workerRecord, alarmEvent);
                        new g.a.s.e.c.p_2<>(alarmSaveTask).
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
