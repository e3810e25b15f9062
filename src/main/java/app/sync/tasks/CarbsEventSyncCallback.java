/*
 * Handles the server reply to one carbs event upload. Error code 8 builds a CarbsSyncTask from the
 * worker record and event, then hands it to the g.a.s.e.c.p_2 chain. Error code 10 or 11 calls
 * redirectToLogin on the worker record.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;

import android.content.Context;

import p.b_2;
import p.d_2;
import p.z;

public class CarbsEventSyncCallback implements d_2<RegistrationResponseModel> {

    public final WorkerUpdateRecord workerRecord;
    public final PatientCarbsEvent carbsEvent;
    public final Context context;

    public CarbsEventSyncCallback(WorkerUpdateRecord workerRecord, PatientCarbsEvent carbsEvent, Context context) {
        this.workerRecord = workerRecord;
        this.carbsEvent = carbsEvent;
        this.context = context;
    }


    @Override
    public void onFailure(b_2<RegistrationResponseModel> call, Throwable t) {

    }

    @Override
    public void onResponse(b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        // Any reply where response.a() is false or response.b is null is ignored, so the event is
        // left as it was.
        if (response.a()) {
            if (response.b != null){
                RegistrationResponseModel result = response.b;
                // Guards the unboxing in the == comparisons below against a null error code, which
                // would otherwise throw.
                if (result.getErrorCode() != null) {
                    if (result.getErrorCode() == 8) {
                        CarbsSyncTask carbsSyncTask = new CarbsSyncTask(workerRecord, carbsEvent);
                        new g.a.s.e.c.p_2<>(carbsSyncTask).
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
