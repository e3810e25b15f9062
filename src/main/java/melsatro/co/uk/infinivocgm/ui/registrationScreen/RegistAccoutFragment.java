/*
 * Runs the account registration screen. It inflates the data-bound layout and wires two
 * password-visibility toggles, a send-code action and a register action, then routes server
 * results back into the views. The send-code tap validates the email and posts a verification
 * request through the fragment's own ApiService. On code 16 it starts ResendCodeTimer, which greys
 * out the send label and counts down for sixty seconds. The register tap checks connectivity and
 * input, posts the registration through the view model's ApiService, and observes the result; code
 * 200 stores the email, sends the push id and moves on to the user info screen. One ProgressDialog
 * is shown before each request and hidden when a result arrives or validation stops the request,
 * and onDestroy cancels the timer and dismisses the dialog.
 */
package melsatro.co.uk.infinivocgm.ui.registrationScreen;

import melsatro.co.uk.infinivocgm.models.auth.DeviceTokenModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationModel;
import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SendEmailVerificationModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SendEmailVerificationResponseModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.Application;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.binding.RegistrationBindingBase;
import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.regist.request.RegistrationCallback;
import app.regist.request.RegistrationHolder;
import app.regist.request.RegistrationPostCallback;
import app.regist.request.RegistrationViewModel;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.export.excel.NetworkUtil;
import app.export.excel.UserPrefs;

import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;
import d.q.r;
import d.q.s;

import e.i.a.o_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All listeners are attached in onViewCreated, so they rely on binding having been set in
 * onCreateView first.
 */
public class RegistAccoutFragment extends Fragment {

    /**
     * Set in onCreateView and read by every listener and by ResendCodeTimer, so none of them may
     * run before the view is inflated.
     */
    public RegistrationBindingBase binding;
    public RegistrationViewModel viewModel;
    /**
     * Shared by both network actions. hideProgress only hides it so it can be shown again, and
     * onDestroy dismisses it for good.
     */
    public ProgressDialog progressDialog;
    /**
     * While true, the next tap switches the password field to plain text with
     * HideReturnsTransformationMethod. While false, the next tap masks it again.
     */
    public boolean passwordVisible = true;
    public boolean confirmPasswordVisible = true;
    /**
     * A new instance is created on every send-code tap, but it is only started when the server
     * answers code 16; onDestroy cancels whichever instance is current.
     */
    public ResendCodeTimer resendTimer;
    /**
     * Used only by the send-code request; registration goes through the view model's apiService
     * instead.
     */
    public ApiService apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToParent is false because the Fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_regist_accout, container, false);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = h_2.K(this).a(RegistrationViewModel.class);
        // The application component is cast to ApiServiceProvider, so it must implement that
        // interface or this line throws ClassCastException.
        apiService = ((ApiServiceProvider) MyApplication.instance.component).createApiService();

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        // Being cancelable lets the user dismiss the dialog while a request is pending; the
        // response handlers still run later and call hideProgress.
        progressDialog.setCancelable(true);

        binding.passwordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransformationMethod method;
                if(passwordVisible) {
                    binding.passwordToggle.setImageResource(R.drawable.eye_close_icon);
                    method = HideReturnsTransformationMethod.getInstance();
                    binding.passwordInput.setTransformationMethod(method);
                    passwordVisible = false;
                }else {
                    binding.passwordToggle.setImageResource(R.drawable.eye_open_icon);
                    method = PasswordTransformationMethod.getInstance();
                    binding.passwordInput.setTransformationMethod(method);
                    passwordVisible = true;
                }
                // After the transformation swap, the cursor is placed after the last character, so
                // with "abc" typed it lands at index 3.
                int textlength = binding.passwordInput.getText().toString().length();
                binding.passwordInput.setSelection(textlength);
            }
        });

        binding.confirmPasswordToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransformationMethod method;
                if(confirmPasswordVisible) {
                    binding.confirmPasswordToggle.setImageResource(R.drawable.eye_close_icon);
                    method = HideReturnsTransformationMethod.getInstance();
                    binding.confirmPasswordInput.setTransformationMethod(method);
                    confirmPasswordVisible = false;
                }else {
                    binding.confirmPasswordToggle.setImageResource(R.drawable.eye_open_icon);
                    method = PasswordTransformationMethod.getInstance();
                    binding.confirmPasswordInput.setTransformationMethod(method);
                    confirmPasswordVisible = true;
                }
                // Same cursor placement as the password toggle, applied to the confirmation field.
                int textlength = binding.confirmPasswordInput.getText().toString().length();
                binding.confirmPasswordInput.setSelection(textlength);
            }
        });

        binding.registButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegistrationModel registModel = new RegistrationModel();
                // Without a connection, only the internet_error toast appears and the dialog is
                // never opened.
                boolean hasInternet = NetworkUtil.getInstance().isConnected(getActivity());
                if(hasInternet) {
                    if(progressDialog != null) progressDialog.show();
                    registModel.setAge(0);
                    registModel.setCountry(AppPrefs.getString(getContext(), "country_code",""));
                    registModel.setCountry(AppPrefs.getString(getContext(),"country_locale",""));
                    // All three fields must be non-empty and the code exactly six characters, so
                    // "12345" or "1234567" falls through to the error_complete_info toast. The
                    // confirmation field is only checked by the match test below.
                    if(!binding.emailInput.getText().toString().equals("") &&
                    !binding.msgCodeInput.getText().toString().equals("") &&
                            (binding.msgCodeInput.getText().toString().length() == 6)&&
                    !binding.passwordInput.getText().toString().equals("")) {

                        String password_str = binding.passwordInput.getText().toString();
                        // Exact string comparison, so whitespace counts: "abc " does not match
                        // "abc".
                        boolean is_matching = binding.confirmPasswordInput.getText().toString().equals(password_str);
                        if(!is_matching) {
                            Toast.makeText(getContext(), R.string.error_password_match,
                                    Toast.LENGTH_SHORT).show();
                            binding.passwordInput.setError(getResources().getString(R.string.error_password_match));
                        }else {
                            // Only a password accepted by GlucoseUnits.isValidPassword reaches the
                            // network call. Otherwise the else branch reports error_password and
                            // control falls through to hideProgress.
                            if(GlucoseUnits.isValidPassword(binding.passwordInput.getText().toString())) {
                                registModel.setPassword(binding.passwordInput.getText().toString());
                                registModel.setEmail(binding.emailInput.getText().toString());
                                registModel.setEmailCode(binding.msgCodeInput.getText().toString());
                                // Country and locale come from stored preferences, and each falls
                                // back to an empty string if it was never saved.
                                registModel.setCountry(AppPrefs.getString(getContext(),"country_code",""));
                                registModel.setLocale(AppPrefs.getString(getContext(), "country_locale", ""));
                                RegistrationHolder repository = viewModel.registrationHolder;
                                Application application = viewModel.getApplication();
                                ApiService registApi = viewModel.apiService;
                                r<RegistrationResponseModel> registrationData = new r<>();
                                // A fresh result holder is created on each tap and passed to
                                // RegistrationCallback with the repository and application. It is
                                // also stored on the view model, and the observer below reacts to
                                // what it receives.
                                registApi.registerUser("18", "1.0.22", registModel)
                                        .enqueue(new RegistrationCallback(repository, application, registrationData));
                                viewModel.responseData = registrationData;
                                registrationData.d(getViewLifecycleOwner(), new s() {
                                    @Override
                                    public void onChanged(Object o) {
                                        RegistrationResponseModel model = (RegistrationResponseModel) o;
                                        hideProgress();
                                        // A null model and a null error code both end at the
                                        // generic registration_error toast.
                                        if(model != null && model.getErrorCode() != null) {
                                            if(model.getErrorCode().intValue() == 200 ) {

                                                Toast.makeText(getContext(),getResources().getString(R.string.regist_success_alert),Toast.LENGTH_SHORT).show();
                                                // The email is saved in two stores, AppPrefs
                                                // "login_email" and UserPrefs "USER_EMAIL". apply
                                                // writes the UserPrefs value asynchronously.
                                                AppPrefs.putString(getContext(), "login_email", binding.emailInput.getText().toString());
                                                UserPrefs userPrefs = UserPrefs.getInstance(getContext());
                                                String userEmail = binding.emailInput.getText().toString();
                                                userPrefs.editor.putString("USER_EMAIL", userEmail);
                                                userPrefs.editor.apply();
                                                DeviceTokenModel tokenModel = new DeviceTokenModel();
                                                // The push id falls back to an empty string when no
                                                // device token is stored; the auth token and user id
                                                // come from UserPrefs for the application context.
                                                tokenModel.setPushId(AppPrefs.getString(getContext(), "push_device_token", ""));
                                                RegistrationHolder pushRepository = viewModel.registrationHolder;
                                                Application pushApplication = viewModel.getApplication();
                                                ApiService pushApi = viewModel.apiService;
                                                r<RegistrationResponseModel> pushData = new r<>();
                                                String token = UserPrefs.getInstance(pushApplication).getToken();
                                                // The push-id update is only enqueued. The
                                                // navigation below happens at once without waiting
                                                // for it, and its result holder replaces
                                                // viewModel.responseData.
                                                pushApi.updatePushId(token, "18", "1.0.22",
                                                        UserPrefs.getInstance(pushApplication).getUserId(), tokenModel)
                                                        .enqueue(new RegistrationPostCallback(pushRepository, pushData));
                                                viewModel.responseData = pushData;
                                                d.q.i0.a.j(getView()).navigate(R.id.action_regist_home_to_userInfoFragment, null, null);

                                            }
                                            else if(model.getErrorCode().intValue() == 2 ){
                                                Toast.makeText(getContext(),getResources().getString(R.string.account_existed),Toast.LENGTH_SHORT).show();
                                            }
                                            else if(model.getErrorCode() == 17) {
                                                Toast.makeText(getContext(),getResources().getString(R.string.verification_code_error_expired),Toast.LENGTH_SHORT).show();
                                            }

                                            else {
                                                // Any other code is turned into text and formatted
                                                // into error_code_str, so 5 is shown as "5".
                                                Toast.makeText(getContext(),String.format(getResources().getString(R.string.error_code_str), model.getErrorCode()+""),Toast.LENGTH_SHORT).show();
                                            }

                                        }else {
                                            Toast.makeText(getContext(),getResources().getString(R.string.registration_error),Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                // the progress dialog stays up until the registration result arrives
                                return;
                            }else {
                                e.i.a.o_2.b(R.string.error_password);
                            }


                        }
                    }else {
                        Toast.makeText(getContext(),R.string.error_complete_info,Toast.LENGTH_SHORT).show();
                    }
                    // Reached on every path that did not start the request (mismatched passwords,
                    // invalid password or incomplete input), so the dialog opened above is closed
                    // again.
                    hideProgress();
                }else {
                    Toast.makeText(getContext(), getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.sendCodeLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 60000 ms in total with 1000 ms ticks gives about a sixty-second countdown. The
                // timer is created before validation, so even an invalid email replaces the
                // previous timer object.
                resendTimer = new ResendCodeTimer(60000, 1000);
                Editable emailEditable = binding.emailInput.getText();
                // Empty text, or text that fails Android's EMAIL_ADDRESS pattern, sets an error on
                // the field and sends nothing.
                if (TextUtils.isEmpty(emailEditable) || !Patterns.EMAIL_ADDRESS.matcher(emailEditable).matches()) {
                    binding.emailInput.setError(getString(R.string.invalid_email_address));;
                } else {
                    if(progressDialog != null) progressDialog.show();
                    SendEmailVerificationModel model = new SendEmailVerificationModel();
                    model.setEmail(binding.emailInput.getText().toString());
                    // The verification request is always sent with language "zh", whatever the
                    // device locale.
                    model.setLanguage("zh");
                    apiService.sendRegisterEmail("18", "1.0.22", model).enqueue(new Callback<SendEmailVerificationResponseModel>() {
                        @Override
                        public void onResponse(Call<SendEmailVerificationResponseModel> call, Response<SendEmailVerificationResponseModel> response) {
                            // The reply can arrive after the fragment is detached, when
                            // getResources would throw IllegalStateException, so both callbacks
                            // return early in that case.
                            if (!isAdded()) return;
                            hideProgress();
                            // A non-2xx response, an empty body or a null error code hides the
                            // dialog but shows no message.
                            if(response.isSuccessful()) {
                                if(response.body() != null) {
                                    SendEmailVerificationResponseModel responseModel = response.body();
                                    if(responseModel.getErrorCode() != null) {
                                        // Only code 16 starts the countdown. Codes 2 and 15 get
                                        // their own messages, and any other code gets
                                        // send_fail_reset_password.
                                        if(responseModel.getErrorCode() == 16) {
                                            resendTimer.start();
                                            Toast.makeText(getContext(),getResources().getString(R.string.check_email_timely),Toast.LENGTH_SHORT).show();
                                        } else if(responseModel.getErrorCode() == 2) {
                                            Toast.makeText(getContext(),getResources().getString(R.string.account_existed),Toast.LENGTH_SHORT).show();
                                        } else if (responseModel.getErrorCode() == 15) {
                                            Toast.makeText(getContext(),getResources().getString(R.string.email_send_failed),Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getContext(),getResources().getString(R.string.send_fail_reset_password),Toast.LENGTH_SHORT).show();
                                        }

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SendEmailVerificationResponseModel> call, Throwable t) {
                            if (!isAdded()) return;
                            hideProgress();
                            // A network failure or an unparsable body shows the same message as an
                            // unknown error code.
                            Toast.makeText(getContext(),getResources().getString(R.string.send_fail_reset_password),Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });




        binding.reloginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity returns to whatever screen started it.
                getActivity().finish();
            }
        });
    }

    /**
     * hide keeps the dialog reusable for the next request, unlike the dismiss in onDestroy.
     */
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further onTick and onFinish calls, which would otherwise touch binding
        // and resources after the fragment is destroyed.
        if(resendTimer != null) resendTimer.cancel();
        if(progressDialog != null) progressDialog.dismiss();
    }

    /**
     * An inner class, so it can reach the fragment's binding and getResources directly.
     */
    public class ResendCodeTimer extends CountDownTimer {

        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The label is set non-clickable on every tick, so it cannot start another request
            // while the countdown runs.
            binding.sendCodeLabel.setClickable(false);
            binding.sendCodeLabel.setTextColor(getResources().getColor(R.color.text_grey_color));
            // Integer division truncates, so 45300 ms remaining shows "45" followed by the
            // second_unit string.
            binding.sendCodeLabel.setText(millisUntilFinished/1000 + getResources().getString(R.string.second_unit));
        }

        @Override
        public void onFinish() {
            // Restores the text, clickability and black colour that onTick changed, so the label
            // can send a new code.
            binding.sendCodeLabel.setText(getResources().getString(R.string.resend_code_email));
            binding.sendCodeLabel.setClickable(true);
            binding.sendCodeLabel.setTextColor(getResources().getColor(R.color.black));
        }
    }
}
