/*
 * Logs the user out on the server and then updates PersonInfoFragment. run() takes the API
 * service, registration holder and application from the fragment's RegistrationViewModel. It
 * enqueues a logout call with the stored access token and a SimpleRegistrationCallback built on a
 * new result object, which is also stored in viewModel.logoutResult. The observer attached to that
 * object hides the progress indicator and clears the stored user only on error code 9. It then
 * calls onLoggedOut whatever the outcome.
 */
package app.personinfo.listeners;

import melsatro.co.uk.infinivocgm.main_fragments.personinfos.PersonInfoFragment;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;

import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.network.api.ApiService;
import app.regist.request.RegistrationHolder;
import app.regist.request.RegistrationViewModel;
import app.regist.request.SimpleRegistrationCallback;
import app.utils.UserPreferences;

import com.infinovo.androidmixp3share.R;

public class LogoutTask implements Runnable {
    @NonNull
    public final PersonInfoFragment fragment;

    public LogoutTask(@NonNull PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RegistrationViewModel viewModel = fragment.userViewModel;
        RegistrationHolder registrationHolder = viewModel.registrationHolder;
        Application application = viewModel.getApplication();
        ApiService apiService = viewModel.apiService;
        d.q.r<RegistrationResponseModel> logoutResult = new d.q.r<>();
        String token = UserPreferences.getInstance(application).getAccessToken();
        apiService.logout(token, "18", "1.0.22").enqueue(new SimpleRegistrationCallback(registrationHolder, logoutResult));
        viewModel.logoutResult = logoutResult;
        logoutResult.observe(fragment.getActivity(), new Observer() {
            @Override
            public void onChanged(Object o) {
                RegistrationResponseModel responseModel = (RegistrationResponseModel) o;
                fragment.hideProgress();
                // code 9 means the logout was accepted, so the stored user is cleared
                if (responseModel != null && responseModel.getErrorCode() == 9) {
                    UserPreferences.getInstance(fragment.getContext()).clearUser();
                } else {
                    Toast toast = Toast.makeText(fragment.getContext(), fragment.getResources().getString(R.string.logout_error), Toast.LENGTH_SHORT);
                    toast.show();
                }
                // This runs even when the server rejects the logout, so the fragment's logged-out
                // handling starts while the local user data is still stored.
                PersonInfoFragment.onLoggedOut(fragment);
            }
        });
    }
}
