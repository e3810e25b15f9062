/*
 * Handles the login call's result. When response.a() is true and response.b is present, it stores
 * the X-Auth-Token value and the user's profile fields in UserPrefs, then passes response.b to
 * result.j so the observer set up by LoginClickListener sees it. When response.a() is false, the
 * prefs are left untouched and response.b is still passed on at the end.
 */
package app.login.api;

import melsatro.co.uk.infinivocgm.models.uiModels.LoginResponseModel;

import android.content.Context;

import app.export.excel.UserPrefs;

import d.q.MutableLiveData;

import p.Call;
import p.Callback;
import p.Response;

public class LoginCallback implements Callback<LoginResponseModel> {
    public final Context context;
    public final MutableLiveData<LoginResponseModel> result;

    public LoginCallback(final AuthRepository repository, final Context context, final MutableLiveData<LoginResponseModel> result) {
        this.context = context;
        this.result = result;
    }

    @Override
    public void onResponse(Call<LoginResponseModel> call, Response<LoginResponseModel> response) {
        if (response.a()) {
            // An empty body here ends the method without calling result.j, so the login observer
            // receives nothing for this request.
            if (null == response.b) {
                return;
            }

            final UserPrefs userPrefs = UserPrefs.getInstance(context);
            // The access token is read with the key X-Auth-Token through response.a_4.y1.a rather
            // than from the body's getters.
            userPrefs.setAccessToken(response.a_4.y1.a("X-Auth-Token"));
            // Each profile field goes under its own key, and a null getter result is saved as an
            // empty string, so later reads get "" instead of null; apply follows every put.
            userPrefs.editor.putString("PATIENT_ID", response.b.getId() == null ? "" : response.b.getId());
            userPrefs.editor.apply();
            userPrefs.editor.putString("USER_AVATAR", response.b.getAvatar() == null ? "" : response.b.getAvatar());
            userPrefs.editor.apply();
            userPrefs.editor.putString("USER_EMAIL", response.b.getEmail() == null ? "" : response.b.getEmail());
            userPrefs.editor.apply();
            userPrefs.editor.putString("USER_FIRST_NAME", response.b.getFirstName() == null ? "" : response.b.getFirstName());
            userPrefs.editor.apply();
            userPrefs.editor.putString("USER_LAST_NAME", response.b.getLastName() == null ? "" : response.b.getLastName());
            userPrefs.editor.apply();
            userPrefs.editor.putString("COUNTRY_CODE", response.b.getCountry() == null ? "" : response.b.getCountry());
            userPrefs.editor.apply();
            userPrefs.editor.putString("COUNTRY_LOCALE", response.b.getLocale() == null ? "" : response.b.getLocale());
            userPrefs.editor.apply();
        }

        result.j(response.b);
    }


    @Override
    public void onFailure(Call<LoginResponseModel> call, Throwable e) {
        // Handle failure by posting value null
        result.j(null);
    }
}
