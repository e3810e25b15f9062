/*
 * Handles the server reply to one insulin event upload. Error code 8 hands an InsulinEventSaveTask
 * to the g.a.s.e.c.p_2 chain so the event is stored as synced. Error code 10 or 11 calls
 * redirectToLogin on the worker record.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;

import android.content.Context;
import android.util.Log;

import p.b_2;
import p.d_2;
import p.z;

public class InsulinEventSyncCallback implements d_2<RegistrationResponseModel> {
    public final WorkerUpdateRecord workerRecord;
    public final PatientInsulinEvent insulinEvent;
    public final Context context;

    public InsulinEventSyncCallback(WorkerUpdateRecord workerRecord, PatientInsulinEvent insulinEvent, Context context) {
        this.workerRecord = workerRecord;
        this.insulinEvent = insulinEvent;
        this.context = context;
    }

    @Override
    public void onFailure(b_2<RegistrationResponseModel> call, Throwable t) {
        // The throwable is only logged at error level; no save task runs, so the event's synced
        // flag is not set.
        Log.e("requesrfail", "onFailure: " + t );
    }

    @Override
    public void onResponse(b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        // Only a reply where response.a() is true and response.b holds a body is acted on.
        if (response.a()) {
            if (response.b != null){
                RegistrationResponseModel result = response.b;
                // Guards the unboxing in the == comparisons against a null error code.
                if (result.getErrorCode() != null) {
                    if (result.getErrorCode() == 8) {
                        InsulinEventSaveTask insulinSyncTask = new InsulinEventSaveTask(workerRecord, insulinEvent);
                        new g.a.s.e.c.p_2<>(insulinSyncTask).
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
