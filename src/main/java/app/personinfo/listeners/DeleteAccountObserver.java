/*
 * Reacts to the result of an account deletion requested from PersonInfoFragment. After hiding the
 * progress indicator, error code 200 removes the stored profile, token, pass code, patient and
 * country entries from UserPreferences, then calls PersonInfoFragment.onLoggedOut. Any other
 * result, including null, shows a deletion error toast and keeps the stored data.
 */
package app.personinfo.listeners;

import melsatro.co.uk.infinivocgm.main_fragments.personinfos.PersonInfoFragment;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.utils.UserPreferences;

import com.infinovo.androidmixp3share.R;

public class DeleteAccountObserver implements Observer {
    @NonNull
    public final PersonInfoFragment fragment;

    public DeleteAccountObserver(@NonNull PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        RegistrationResponseModel registrationResponseModel = (RegistrationResponseModel) o;
        fragment.hideProgress();
        if (registrationResponseModel != null && registrationResponseModel.getErrorCode() == 200) {
            // Remove the stored user data of the deleted account
            UserPreferences preferences = UserPreferences.getInstance(fragment.getContext());
            // Removals go through the shared editor and take effect only when apply() runs below,
            // and keys not listed here stay in the preferences.
            preferences.editor.remove("BIRTH_DATE");
            preferences.editor.remove("USER_AVATAR");
            preferences.editor.remove("USER_EMAIL");
            preferences.editor.remove("USER_FIRST_NAME");
            preferences.editor.remove("USER_LAST_NAME");
            preferences.editor.remove("ACCESS_TOKEN");
            preferences.editor.remove("PASS_CODE");
            preferences.editor.remove("PATIENT_ID");
            preferences.editor.remove("COUNTRY_CODE");
            preferences.editor.remove("COUNTRY_LOCALE");
            preferences.editor.apply();
            // Called after apply(), so the logged-out flow starts with the keys already removed
            // from the in-memory preferences.
            PersonInfoFragment.onLoggedOut(fragment);
        } else {
            Toast toast = Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.delete_user_error), Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
