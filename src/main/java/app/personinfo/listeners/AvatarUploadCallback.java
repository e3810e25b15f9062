/*
 * Handles the Retrofit reply to an avatar upload and, on success, stores the returned file name as
 * the user's avatar in UserPreferences. A reply counts only when the HTTP call succeeded, the body
 * is present and its error code is 200. Every other reply leaves the stored avatar unchanged, and
 * so does a failed call.
 */
package app.personinfo.listeners;

import melsatro.co.uk.infinivocgm.main_fragments.personinfos.PersonInfoFragment;
import melsatro.co.uk.infinivocgm.models.UploadFileResonseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.utils.UserPreferences;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvatarUploadCallback implements Callback<RegistrationResponseModel> {
    @NonNull
    public final PersonInfoFragment fragment;

    public AvatarUploadCallback(@NonNull PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {
        if (response.isSuccessful()) {
            RegistrationResponseModel responseModelApi = response.body();
            if (responseModelApi != null && responseModelApi.getErrorCode() != null && responseModelApi.getErrorCode() == 200) {
                Gson gson = new Gson();
                // The data payload is written back to JSON with Gson and parsed as
                // UploadFileResonseModel, which gives typed access to fileName whatever object the
                // body held it as.
                UploadFileResonseModel fileResonseModel = gson.fromJson(gson.toJson(responseModelApi.getData()), UploadFileResonseModel.class);
                if (!TextUtils.isEmpty(fileResonseModel.fileName)) {
                    UserPreferences.getInstance(fragment.getContext()).setAvatar(fileResonseModel.fileName);
                }
            }
        }
    }
}
