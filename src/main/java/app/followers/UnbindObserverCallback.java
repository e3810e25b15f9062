/*
 * Handles the reply to unbinding one observer in FollowersManageActivity by first hiding the
 * progress dialog. On code 200 it closes the confirmation dialog, removes the observer at the
 * stored position and refreshes the list. Codes 31 and 4 and any other code show a toast and leave
 * confirmDialog open, and a null body or code does nothing further.
 */
package app.followers;

import melsatro.co.uk.infinivocgm.main_fragments.followers.FollowersManageActivity;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

import android.widget.Toast;

import com.infinovo.androidmixp3share.R;

import p.b_2;
import p.d_2;
import p.z;

public class UnbindObserverCallback implements d_2<RegistrationResponseModel> {
    public final FollowersManageActivity activity;
    /**
     * Index into activity.observers fixed when the callback was created. Removal is by index, so
     * it has to still point at the unbound observer when the reply arrives.
     */
    public final int position;

    public UnbindObserverCallback(FollowersManageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onResponse(b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response) {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.hide();
        }
        if (response.a()) {
            RegistrationResponseModel responseModel = response.b;
            if (responseModel != null) {
                if (responseModel.getErrorCode() != null) {
                    if (responseModel.getErrorCode() == 200) {
                        this.activity.confirmDialog.dismiss();
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.unbind_success), Toast.LENGTH_SHORT).show();
                        // This list is the adapter's items, set by ObserversLoadCallback, so the
                        // following notifyDataSetChanged redraws without the row.
                        this.activity.observers.remove(position);
                        this.activity.observerAdapter.notifyDataSetChanged();

                        return;
                    }
                    if (responseModel.getErrorCode() == 31) {
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.account_not_link), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (responseModel.getErrorCode() == 4) {
                        Toast.makeText(this.activity, this.activity.getResources().getString(R.string.account_not_exist), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    FollowersManageActivity followersManageActivity = this.activity;
                    Toast.makeText(followersManageActivity, String.format(followersManageActivity.getResources().getString(R.string.error_code_str), "" + responseModel.getErrorCode()), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    @Override
    public void onFailure(b_2<RegistrationResponseModel> call, Throwable t) {
        // A failure shows no toast and leaves confirmDialog open.
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.hide();
        }
    }
}
