/*
 * Handles the server's reply to an approve request made from FollowersManageActivity. On a
 * successful reply with a body and an error code, it either turns the approve button grey or shows
 * a toast chosen by the code. A session error instead clears the stored user and moves to the
 * login screen. The progress dialog is dismissed first on every path.
 */
package app.followers;

import melsatro.co.uk.infinivocgm.main_fragments.followers.FollowersManageActivity;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toast;

import app.export.excel.UserPrefs;

import com.infinovo.androidmixp3share.R;

import p.Call;
import p.Callback;
import p.Response;

/**
 * Holds the activity, the progress dialog and the button so the reply can update that exact
 * button.
 */
public class ApproveResponseCallback implements Callback<RegistrationResponseModel> {
    public final Button approveButton;
    public final FollowersManageActivity activity;
    public final ProgressDialog progressDialog;

    public ApproveResponseCallback(FollowersManageActivity activity,  ProgressDialog progressDialog, Button approveButton) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.approveButton = approveButton;
    }

    @Override
    public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {
        progressDialog.dismiss();
    }

    @Override
    public void onResponse(Call<RegistrationResponseModel> call, final Response<RegistrationResponseModel> response) {
        // Dismissed before any branch, so the dialog also closes when the body or error code is
        // missing, and in that case nothing else happens.
        progressDialog.dismiss();
        if (response.isSuccessful() && response.body() != null && response.body().getErrorCode() != null) {
            // Code 200 is treated as success: the button gets the grey "approved" look and becomes
            // unclickable. The observer list is then refreshed.
            if (response.body().getErrorCode() == 200) {
                approveButton.setBackgroundResource(R.drawable.button_rounded_border_grey);
                approveButton.setTextColor(activity.getResources().getColor(R.color.border_button_grey_color));
                approveButton.setText(activity.getResources().getString(R.string.approved_lab_txt));
                approveButton.setClickable(false);
                activity.refreshObservers();
            }else if (response.body().getErrorCode() == 4){
                Toast.makeText(activity, activity.getResources().getString(R.string.account_not_exist), Toast.LENGTH_SHORT).show();
            } else if ((response.body().getErrorCode() == 10 || response.body().getErrorCode() == 11)){
                // Session is no longer valid: clear the stored user and go back to login
                Toast.makeText(activity, activity.getResources().getString(R.string.login_invalid_alert), Toast.LENGTH_SHORT).show();
                // The stored user data is cleared and the service is disconnected before the
                // activity ends, so the login screen does not start with a stale session.
                UserPrefs.getInstance(activity).clearUserData();
                activity.serviceConnector.disService();
                activity.finish();
                // NEW_TASK with CLEAR_TASK makes the login screen the root of a new task, so Back
                // cannot return to the followers screens.
                activity.startActivity(new Intent(activity, LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else if ((response.body().getErrorCode() == 35)){
                // Codes 35 and 36 each map to their own limit message.
                Toast.makeText(activity, activity.getResources().getString(R.string.party_a_10_over), Toast.LENGTH_SHORT).show();
            }else if ((response.body().getErrorCode() == 36)){
                Toast.makeText(activity, activity.getResources().getString(R.string.party_b_10_over), Toast.LENGTH_SHORT).show();
            }
            else {
                // Any other code is put into the generic error string as text. For example, code 7
                // becomes "7" in the message.
                Toast.makeText(
                        activity,
                        String.format(activity.getResources().getString(R.string.error_code_str), response.body().getErrorCode() + ""),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
