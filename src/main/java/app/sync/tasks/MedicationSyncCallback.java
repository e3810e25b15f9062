/*
 * Handles the server's reply to a medication-event upload. A successful reply whose body error
 * code is 8 runs MedicationSyncTask on an I/O thread to mark the event synced. Codes 10 or 11 call
 * workerRecord.redirectToLogin().
 */
package app.sync.tasks;

import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicationSyncCallback implements Callback<RegistrationResponseModel> {


    public final PatientMedicationEvent medicationEvent;
    public final WorkerUpdateRecord workerRecord;
    public final Context context;

    public MedicationSyncCallback(WorkerUpdateRecord workerRecord, PatientMedicationEvent medicationEvent, Context context) {
        this.workerRecord = workerRecord;
        this.medicationEvent = medicationEvent;
        this.context = context;
    }

    @Override
    public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {

        // Non-2xx statuses and empty bodies fall through with no action, leaving the local event
        // as it was.
        if (response.isSuccessful() && null != response.body()) {

            // The error code is a boxed number; this null check stops the == comparisons below
            // from unboxing null into a NullPointerException.
            if (response.body().getErrorCode() != null) {
                if (response.body().getErrorCode() == 8) {
                    // Error code 8: mark the event as synced in the local database
                    Observable.fromCallable(new MedicationSyncTask(workerRecord, medicationEvent))
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                } else if (response.body().getErrorCode() == 10 || response.body().getErrorCode() == 11) {
                    // Both 10 and 11 take this path; any other non-null code is ignored.
                    workerRecord.redirectToLogin();

                }
            }
        }
    }

    @Override
    public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {
        // Failures are ignored
    }
}
