/*
 * Reacts to the result of saving a profile field from PersonInfoFragment. It hides the progress
 * indicator, and on error code 200 stores the text currently in the fragment's value view through
 * setProfileField. Codes 4 and 17 show fixed messages, other codes are formatted into a generic
 * error message, and a null result shows the send-failure message. On any of these failures the
 * stored field is left as it was.
 */
package app.personinfo.listeners;

import melsatro.co.uk.infinivocgm.main_fragments.personinfos.PersonInfoFragment;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.utils.UserPreferences;

import com.infinovo.androidmixp3share.R;

public class FieldSaveObserver implements Observer {

    @NonNull
    public final PersonInfoFragment fragment;

    public FieldSaveObserver(@NonNull PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        RegistrationResponseModel responseModel = (RegistrationResponseModel) o;
        fragment.hideProgress();
        Toast toast;
        if (responseModel != null && responseModel.getErrorCode() == 200) {
            UserPreferences.getInstance(fragment.getContext()).setProfileField(fragment.binding.valueText.getText().toString());
        } else if (responseModel != null && responseModel.getErrorCode() == 4) {
            toast = Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.account_not_exist), Toast.LENGTH_SHORT);
            toast.show();
        } else if (responseModel != null && responseModel.getErrorCode() == 17) {
            toast = Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.verification_code_error_expired), Toast.LENGTH_SHORT);
            toast.show();
        } else if (responseModel != null) {
            // The code is turned into a string by concatenation and placed into the error_code_str
            // format string, so a code of 503 is shown as "503" inside that message.
            toast = Toast.makeText(fragment.getContext(), String.format(fragment.getResources().getString(R.string.error_code_str), responseModel.getErrorCode() + ""), Toast.LENGTH_SHORT);
            toast.show();
        } else {
            toast = Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.send_fail_reset_password), Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
