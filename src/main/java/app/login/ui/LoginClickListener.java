/*
 * Drives the login button. After checking the network, the privacy checkbox and non-empty email
 * and password, it shows the progress dialog, enqueues apiService.login with a LoginCallback and
 * observes the new result LiveData on the activity. Error code 5 saves the email, uploads any
 * stored push token through updatePushId with a RegistrationCallback and opens SingleActivity.
 * Codes 6, 4 and 30 and any other code show their own toasts, and a null result shows a generic
 * one.
 */
package app.login.ui;

import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.auth.DeviceTokenModel;
import melsatro.co.uk.infinivocgm.models.uiModels.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.uiModels.LoginResponseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.export.excel.NetworkUtil;
import app.export.excel.PrefsHelper;
import app.export.excel.UserPrefs;
import app.login.api.AuthRepository;
import app.login.api.LoginCallback;
import app.login.api.LoginViewModel;
import app.login.api.RegistrationCallback;
import app.network.api.ApiService;
import app.ui.binding.LoginBindingBase;

import com.infinovo.androidmixp3share.R;

import d.q.MutableLiveData;
import d.q.Observer;

/**
 * Click the Login button in the Login interface to initiate the Login request
 */
public class LoginClickListener implements View.OnClickListener {
    public final LoginBindingBase binding;
    public final LoginActivity loginActivity;

    public LoginClickListener(LoginActivity activity, LoginBindingBase binding) {
        this.loginActivity = activity;
        this.binding = binding;
    }


    @Override
    public void onClick(View v) {
        // The checks run in order and each one returns after its own toast, so only the first
        // failing check is reported.
        if (!NetworkUtil.getInstance().isNetworkAvailable(loginActivity)) {
            Toast.makeText(loginActivity, loginActivity.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!binding.policyCheckBox.isChecked()) {
            Toast.makeText(loginActivity, loginActivity.getResources().getString(R.string.check_privacy_policy), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only exactly empty text is rejected; input made of spaces passes and is sent as typed.
        if (binding.emailInput.getText().toString().equals("") || binding.passwordInput.getText().toString().equals("")) {
            Toast.makeText(loginActivity, loginActivity.getResources().getString(R.string.username_pwd_no_empty), Toast.LENGTH_SHORT).show();
            return;
        }

        // Skipped when the dialog is null or the activity is finishing, the same guard used before
        // dismissing it.
        if (loginActivity.progressDialog != null && !loginActivity.isFinishing()) {
            loginActivity.progressDialog.show();
        }

        LoginViewModel viewModel = loginActivity.viewModel;
        LoginRequestModel requestModel = new LoginRequestModel(binding.emailInput.getText().toString(), binding.passwordInput.getText().toString());
        AuthRepository repository = viewModel.repository;
        Application application = viewModel.getApplication();
        ApiService apiService = viewModel.apiService;
        // A fresh LiveData is made on each click, so repeated clicks each enqueue a request and
        // add an observer.
        MutableLiveData<LoginResponseModel> loginResult = new MutableLiveData<>();
        // The literal arguments "18" and "1.0.22" are sent with this call and again with
        // updatePushId below.
        apiService.login("18", "1.0.22", requestModel).enqueue(new LoginCallback(repository, application, loginResult));
        // Storing it on the view model replaces whatever the previous click put there.
        viewModel.loginResult = loginResult;
        loginResult.observe(loginActivity, new Observer<LoginResponseModel>() {
            @Override
            public void onChanged(LoginResponseModel responseModel) {
                // Dismissed before any outcome is handled, including a null result.
                if (loginActivity.progressDialog != null && !loginActivity.isFinishing()) {
                    loginActivity.progressDialog.dismiss();
                }
                if (responseModel != null) {
                    if (responseModel.getErrorCode() == 5) {
                        // The email is read from the field again at response time, so an edit made
                        // while the request was in flight is the value saved.
                        PrefsHelper.putString2(loginActivity.getApplicationContext(), "login_email", binding.emailInput.getText().toString());
                        // The upload runs only when PushTokenUploadListener has stored a non-empty
                        // token; otherwise navigation goes ahead without it.
                        if (!"".equals(PrefsHelper.getString2(loginActivity.getApplicationContext(), "push_device_token", ""))) {
                            DeviceTokenModel deviceToken = new DeviceTokenModel();
                            deviceToken.setPushId(PrefsHelper.getString2(loginActivity.getApplicationContext(), "push_device_token", ""));
                            // Upload the stored push token for the logged-in user
                            LoginViewModel tokenViewModel = loginActivity.viewModel;
                            AuthRepository tokenRepository = tokenViewModel.repository;
                            Application tokenApplication = tokenViewModel.getApplication();
                            ApiService tokenApiService = tokenViewModel.apiService;
                            MutableLiveData<RegistrationResponseModel> registrationResult = new MutableLiveData<>();
                            // The token and patient id come from UserPrefs, which LoginCallback
                            // fills before it hands over the result that triggers this code.
                            String accessToken = UserPrefs.getInstance(tokenApplication).getAccessToken();
                            tokenApiService.updatePushId(accessToken, "18", "1.0.22", UserPrefs.getInstance(tokenApplication).getPatientId(), deviceToken)
                                    .enqueue(new RegistrationCallback(tokenRepository, tokenApplication, registrationResult));
                            tokenViewModel.registrationResult = registrationResult;
                        }

                        // Navigation and finish happen right after the upload is enqueued, without
                        // waiting for it; its LiveData is stored on the view model but not
                        // observed here.
                        loginActivity.startActivity(new Intent(loginActivity, SingleActivity.class));
                        loginActivity.finish();
                    } else if (responseModel.getErrorCode() == 6) {
                        Toast.makeText(loginActivity, loginActivity.getResources().getString(R.string.account_or_password_incorrect), Toast.LENGTH_SHORT).show();
                    } else if (responseModel.getErrorCode() == 4) {
                        Toast.makeText(loginActivity, loginActivity.getResources().getString(R.string.account_not_exist), Toast.LENGTH_SHORT).show();
                    } else if (responseModel.getErrorCode() == 30) {
                        // Any other non-null code, such as 7, falls to the last branch and is
                        // formatted into error_code_str as a string, while a null result shows
                        // "Server Exception".
                        Toast.makeText(loginActivity, loginActivity.getResources().getString(R.string.is_not_share_account), Toast.LENGTH_SHORT).show();
                    } else Toast.makeText(loginActivity, String.format(loginActivity.getResources().getString(R.string.error_code_str), "" + responseModel.getErrorCode()), Toast.LENGTH_SHORT).show();
                } else Toast.makeText(loginActivity, "Server Exception", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
