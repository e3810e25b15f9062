/*
 * Handles the push-id upload result. When response.a() is true and the body's error code is 200,
 * it records device_token_uploaded as true through PrefsHelper, then passes the body to result.j
 * for any observer.
 */
package app.login.api;

import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

import android.content.Context;

import app.export.excel.PrefsHelper;

import d.q.MutableLiveData;

import p.Call;
import p.Callback;
import p.Response;

public class RegistrationCallback implements Callback<RegistrationResponseModel> {
    public final Context context;
    public final MutableLiveData<RegistrationResponseModel> result;

    public RegistrationCallback(final AuthRepository authRepository, final Context context, final MutableLiveData<RegistrationResponseModel> registrationResult) {
        this.context = context;
        this.result = registrationResult;
    }

    @Override
    public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {
        if (response.a()) {
            if (null == response.b) {
                return;
            }
            // getErrorCode is boxed, so the null check must come first to avoid unboxing null; any
            // code other than 200 leaves the flag unset, and a null body with response.a() true
            // returns before result.j.
            if (response.b.getErrorCode() != null && response.b.getErrorCode().intValue() == 200) {
                PrefsHelper.putBoolean2(context, "device_token_uploaded", true);
            }
        }
        result.j(response.b);
    }

    @Override
    public void onFailure(Call<RegistrationResponseModel> call, Throwable e) {
        // Handle failure by posting value null
        result.j(null);
    }
}
