/*
 * Shows or hides the settings fragment's status label from a registration reply.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

import android.view.View;

import p.Call;
import p.Callback;
import p.Response;

public class RegistrationCallback implements Callback<RegistrationResponseModel> {

    public final SettingsFragment fragment;

    public RegistrationCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(Call<RegistrationResponseModel> apiCall, Response<RegistrationResponseModel> p) {
        // The label is touched only when p.a() is true and the body's error code is 200; failures
        // leave it as it was.
        if (p.a() && p.b != null && p.b.getErrorCode() != null &&
                p.b.getErrorCode() == 200) {

            // Data is parsed via toString(): "3" gives 3.0 and VISIBLE, "0" or null data gives
            // GONE, and non-numeric text throws NumberFormatException.
            boolean isRegistered = p.b.getData() != null && Double.valueOf(p.b.getData().toString()) > 0;
            fragment.binding.statusLabel.setVisibility(isRegistered ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFailure(Call<RegistrationResponseModel> apiCall, Throwable throwable) {

    }
}
