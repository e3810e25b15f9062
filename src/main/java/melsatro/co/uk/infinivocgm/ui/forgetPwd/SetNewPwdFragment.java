package melsatro.co.uk.infinivocgm.ui.forgetPwd;

import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SetNewPassWordModel;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.binding.LoginFormBinding;
import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.export.excel.AppConstants;
import app.export.excel.GlucoseUnits;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.infinovo.androidmixp3share.R;

import shared.ui.toast.ToastUtils;
import shared.util.text.helper.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SetNewPwdFragment extends Fragment {





    public String email;
    public String emailCode;

    public ProgressDialog progressDialog;
    public ApiService apiService;

    public LoginFormBinding binding;


    public boolean passwordVisible=true;
    public boolean confirmPasswordVisible=true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_new_pwd, container, false);
        // Binds the views by hand; the id of the first missing view is reported
        int missingId = R.id.btn_forget_reset_pwd;
        AppCompatButton resetButton = view.findViewById(R.id.btn_forget_reset_pwd);
        if (resetButton != null) {
            missingId = R.id.edt_confirm_pwd;
            TextInputEditText confirmPwdInput = view.findViewById(R.id.edt_confirm_pwd);
            if (confirmPwdInput != null) {
                missingId = R.id.edt_layout_confirm_pwd;
                ConstraintLayout confirmPwdLayout = view.findViewById(R.id.edt_layout_confirm_pwd);
                if (confirmPwdLayout != null) {
                    missingId = R.id.edt_layout_new_pwd;
                    ConstraintLayout newPwdLayout = view.findViewById(R.id.edt_layout_new_pwd);
                    if (newPwdLayout != null) {
                        missingId = R.id.edt_new_pwd;
                        TextInputEditText newPwdInput = view.findViewById(R.id.edt_new_pwd);
                        if (newPwdInput != null) {
                            missingId = R.id.forget_email_alert_lab;
                            TextView emailAlertLabel = view.findViewById(R.id.forget_email_alert_lab);
                            if (emailAlertLabel != null) {
                                missingId = R.id.forget_email_lab;
                                TextView emailLabel = view.findViewById(R.id.forget_email_lab);
                                if (emailLabel != null) {
                                    missingId = R.id.forget_pwd_alert;
                                    MaterialTextView pwdAlert = view.findViewById(R.id.forget_pwd_alert);
                                    if (pwdAlert != null) {
                                        missingId = R.id.pwd_eye_image1;
                                        AppCompatImageView newPwdEye = view.findViewById(R.id.pwd_eye_image1);
                                        if (newPwdEye != null) {
                                            missingId = R.id.pwd_eye_image2;
                                            AppCompatImageView confirmPwdEye = view.findViewById(R.id.pwd_eye_image2);
                                            if (confirmPwdEye != null) {
                                                missingId = R.id.top_back_image;
                                                ImageView backImage = view.findViewById(R.id.top_back_image);
                                                if (backImage != null) {
                                                    missingId = R.id.top_view_layout;
                                                    ConstraintLayout topViewLayout = view.findViewById(R.id.top_view_layout);
                                                    if (topViewLayout != null) {
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new LoginFormBinding(root, resetButton, confirmPwdInput,
                                                                confirmPwdLayout, newPwdLayout, newPwdInput, emailAlertLabel,
                                                                emailLabel, pwdAlert, newPwdEye, confirmPwdEye, backImage,
                                                                topViewLayout);
                                                        return root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null){
            email = getArguments().getString("emailStr");
            emailCode = getArguments().getString("emailCode");
        }
        apiService = ((ApiServiceProvider) MyApplication.instance.appComponent).getApiService();
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(true);
        //region Implementation of Password Visibility Logic
        binding.closeIcon.setOnClickListener(new View.OnClickListener() {

            /**
             * A method that toggles the visibility of the new password field. When the user clicks on the close icon,
             * it either shows or hides the password based on the current state.
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                TransformationMethod method;
                if (passwordVisible) {
                    binding.closeIcon.setImageResource(R.drawable.eye_close_icon); // Close Eye is visible
                    method = HideReturnsTransformationMethod.getInstance();
                    binding.passwordInput.setTransformationMethod(method);
                    passwordVisible = false;
                } else {
                    binding.closeIcon.setImageResource(R.drawable.eye_open_icon); // Open Eye is visible
                    method = PasswordTransformationMethod.getInstance();
                    binding.passwordInput.setTransformationMethod(method);
                    passwordVisible = true;
                }
                int pos = binding.passwordInput.getText().toString().length();
                binding.passwordInput.setSelection(pos);
                // Set cursor at the end of the text
            }
        });

        //endregion
        //region Implementation of Confirm Password Visibility Logic
        binding.eyeIcon.setOnClickListener(new View.OnClickListener() {

            /**
             * The onClick method is called when the user clicks the "eye" icon next to the confirm password field.
             * It toggles the confirm password field between showing and hiding its characters,
             * and swaps the icon between the closed and the open eye.
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                TransformationMethod method;
                if (confirmPasswordVisible) {
                    binding.eyeIcon.setImageResource(R.drawable.eye_close_icon); // Close Eye is visible
                    method = HideReturnsTransformationMethod.getInstance();
                    binding.emailInput.setTransformationMethod(method);
                    confirmPasswordVisible = false;
                } else {
                    binding.eyeIcon.setImageResource(R.drawable.eye_open_icon); // Open Eye is visible
                    method = PasswordTransformationMethod.getInstance();
                    binding.emailInput.setTransformationMethod(method);
                    confirmPasswordVisible = true;
                }
                int pos = binding.emailInput.getText().toString().length();
                binding.emailInput.setSelection(pos);
                // Set cursor at the end of the text
            }
        });
        //endregion
        //region Implementation of submit Button
        binding.loginButton.setOnClickListener(new View.OnClickListener() {

            /**
             * This method is called when the user clicks the submit button on the reset password screen.
             * It checks if the new password and confirm password fields are filled in, if the new password is valid,
             * and if they match. Otherwise an error message is displayed. If all checks pass, the new password is submitted to the API.
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                boolean valid = true;
                if ( AppUtils.isTextEqual(binding.passwordInput,"") || AppUtils.isTextEqual(binding.emailInput,"")) {
                    Toast.makeText(getContext(), getResources().getString(R.string.new_password_empty),Toast.LENGTH_SHORT).show();
                    valid = false;
                }else if (!GlucoseUnits.isValidPassword(binding.passwordInput.getText().toString())){
                    ToastUtils.show(R.string.error_password);
                    valid = false;
                } else {
                    String reenterText = binding.passwordInput.getText().toString();
                    if (AppUtils.isTextEqual(binding.emailInput,reenterText)) {
                        valid = true;
                    }else {
                        Toast.makeText(getContext(), getResources().getString(R.string.new_password_inconsistent),Toast.LENGTH_SHORT).show();
                        valid = false;
                    }
                }
                if(!valid) {
                    return;
                }

                SetNewPassWordModel setNewPassWordModel = new SetNewPassWordModel(email,binding.passwordInput.getText().toString(),emailCode);
                if(progressDialog!=null) {
                    progressDialog.show();
                }
                binding.loginButton.setEnabled(false);
                binding.loginButton.setClickable(false);
                int constantValue = AppConstants.value;
                Call<RegistrationResponseModel> call =  apiService.setNewPassword("18", "1.0.22", setNewPassWordModel);
                call.enqueue(new Callback<RegistrationResponseModel>() {

                    /**
                     * Called when the API call fails.
                     *
                     * @param call The API call that failed.
                     * @param t The throwable that caused the failure.
                     */
                    @Override
                    public void onFailure(Call<RegistrationResponseModel> call, Throwable t) {
                        if (!isAdded()) return;
                        Toast.makeText(getContext(), getResources().getString(R.string.send_fail_reset_password),Toast.LENGTH_SHORT).show();
                        if(progressDialog!=null) {
                            progressDialog.hide();
                        }
                        binding.loginButton.setEnabled(true);
                        binding.loginButton.setClickable(true);
                    }

                    /**
                     * Called when the API call returns a response.
                     *
                     * @param call The API call that completed.
                     * @param response The API response to the call.
                     */
                    @Override
                    public void onResponse(Call<RegistrationResponseModel> call, Response<RegistrationResponseModel> response) {
                        if (!isAdded()) return;
                        if(progressDialog!=null) {
                            progressDialog.hide();
                        }
                        binding.loginButton.setEnabled(true);
                        binding.loginButton.setClickable(true);
                        if(response.isSuccessful()) {

                            if(response.body()!=null) {
                                RegistrationResponseModel registrationResponseModel = response.body();
                                if (registrationResponseModel.getErrorCode() != null) {
                                    if (registrationResponseModel.getErrorCode() == 18){
                                        Toast.makeText(getContext(), getResources().getString(R.string.set_success),Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(getActivity(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                    }else if (registrationResponseModel.getErrorCode() == 17){
                                        Toast.makeText(getContext(), getResources().getString(R.string.verification_code_error_expired),Toast.LENGTH_SHORT).show();
                                    }else if (registrationResponseModel.getErrorCode() == 4){
                                        Toast.makeText(getContext(), getResources().getString(R.string.user_account_not_exist),Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(getContext(), String.format(getResources().getString(R.string.error_code_str),registrationResponseModel.getErrorCode()+""),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        //endregion
        //region Implementation of Back Arrow
        binding.logo.setOnClickListener(new View.OnClickListener() {

            /**
             * Called when the user presses the back button on the top of the screen.
             * This method simply calls the onBackPressed() method of the activity to return to the previous screen.
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        //endregion
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(progressDialog!=null) {
            progressDialog.hide();
        }
    }


}
