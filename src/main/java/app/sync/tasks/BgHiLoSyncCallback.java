/*
 * Handles the server reply to one BgreadingHiLoUnitModel upload. Error code 8 hands a
 * BgHiLoSaveTask to the g.a.s.e.c.p_2 chain so the record is stored as synced. Error code 10 or 11
 * calls redirectToLogin on the worker record.
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;

import android.content.Context;

import p.b_2;
import p.d_2;
import p.z;

public class BgHiLoSyncCallback implements d_2<RegistrationResponseModel> {

    public final WorkerUpdateRecord workerRecord;
    public final BgreadingHiLoUnitModel bgHiLoModel;
    public final Context context;

    /**
     * The second parameter is named alarmEvent, but it is the BgreadingHiLoUnitModel kept in
     * bgHiLoModel.
     */
    public BgHiLoSyncCallback(WorkerUpdateRecord workerToSync, BgreadingHiLoUnitModel alarmEvent, Context applicationContext) {
        this.workerRecord = workerToSync;
        this.bgHiLoModel = alarmEvent;
        this.context = applicationContext;
    }


    @Override
    public void onFailure(b_2<RegistrationResponseModel> call, Throwable t) {

    }

    @Override
    public void onResponse(b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        // Any reply where response.a() is false or response.b is null leaves the record as it was.
        if (response.a()) {
            if (response.b != null){
                RegistrationResponseModel result = response.b;
                // Without this check, the unboxing in the == comparisons would throw on a null
                // error code.
                if (result.getErrorCode() != null) {
                    if (result.getErrorCode() == 8) {
                        BgHiLoSaveTask bgHiLoSaveTask = new BgHiLoSaveTask(workerRecord, bgHiLoModel);
                        new g.a.s.e.c.p_2<>(bgHiLoSaveTask).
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
