/*
 * Handles the reply to an add-observer request from AddObserverActivity by hiding the progress
 * dialog and turning the error code into a toast. Codes 200, 28, 32 and 4 also close the
 * activity's dialog. Codes 10 and 11 clear the stored token and patient id and open LoginActivity.
 * Codes 35, 36 and any other code only show a message, and a failed call shows the internet error
 * toast.
 */
package app.followers;

import melsatro.co.uk.infinivocgm.main_fragments.followers.AddObserverActivity;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;

import android.content.Intent;
import android.widget.Toast;

import app.export.excel.LoginSession;

import com.infinovo.androidmixp3share.R;

import p.b_2;
import p.d_2;
import p.z;

public class AddObserverResponseCallback implements d_2<RegistrationResponseModel> {
    public final AddObserverActivity activity;

    public AddObserverResponseCallback(AddObserverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        // Runs before any outcome check, and only when the activity created a progress dialog.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.hide();
        }
        // If response.a() is false, or response.b or its error code is null, nothing more happens
        // and the dialog stays open.
        if (response.a()) {
            RegistrationResponseModel bean = response.b;
            if (bean != null && bean.getErrorCode() != null) {
                if (bean.getErrorCode() == 200) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.success_invitation_alert), Toast.LENGTH_SHORT).show();
                } else if (bean.getErrorCode() == 28) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.email_account_not_exist), Toast.LENGTH_SHORT).show();
                } else if (bean.getErrorCode() == 32) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.account_added_alert), Toast.LENGTH_SHORT).show();
                } else if (bean.getErrorCode() == 4) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.account_not_exist), Toast.LENGTH_SHORT).show();
                } else if (bean.getErrorCode() == 10 || bean.getErrorCode() == 11) {
                    // ACCESS_TOKEN and PATIENT_ID are blanked in LoginSession, each with its own
                    // apply, before LoginActivity starts. The return skips the dismissal below.
                    AddObserverActivity activity2 = this.activity;
                    Toast.makeText(activity2, activity2.getResources().getString(R.string.login_invalid_alert), Toast.LENGTH_SHORT).show();
                    LoginSession tokenSession = LoginSession.getInstance(activity2);
                    tokenSession.editor.putString("ACCESS_TOKEN", "");
                    tokenSession.editor.apply();
                    LoginSession patientSession = LoginSession.getInstance(activity2);
                    patientSession.editor.putString("PATIENT_ID", "");
                    patientSession.editor.apply();
                    activity2.startActivity(new Intent(activity2, LoginActivity.class).setFlags(268468224));
                    return;
                } else if (bean.getErrorCode() == 35) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.party_a_10_over), Toast.LENGTH_SHORT).show();
                    return;
                } else if (bean.getErrorCode() == 36) {
                    Toast.makeText(this.activity, this.activity.getResources().getString(R.string.party_b_10_over), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    AddObserverActivity addObserverActivity = this.activity;
                    // The unlisted code is turned into text for error_code_str's placeholder, e.g.
                    // code 99 fills it with 99.
                    Toast.makeText(addObserverActivity, String.format(addObserverActivity.getResources().getString(R.string.error_code_str), "" + bean.getErrorCode()), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reached only for codes 200, 28, 32 and 4, because every other branch returns
                // first.
                this.activity.dialog.dismiss();
            }
        }
    }

    @Override
    public void onFailure(b_2<RegistrationResponseModel> call, Throwable t) {
        // A failed call hides the progress dialog the same way.
        AddObserverActivity activity2 = this.activity;
        if (activity2.progressDialog != null) {
            activity2.progressDialog.hide();
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
    }
}
