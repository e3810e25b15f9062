/*
 * Collects an email address, checks its format, and asks the backend to send a verification code;
 * result code 16 moves on to the verification-code screen with the typed address. onCreateView
 * inflates the layout and binds its views into a TextInputFormBinding, throwing if any required
 * view is absent. onViewCreated then gets the ApiService from the application component, builds
 * the progress dialog and wires the send button and back arrow. The binding, dialog and service
 * fields are shared between these steps and the network callbacks, so onCreateView must have run
 * before onViewCreated.
 */
package melsatro.co.uk.infinivocgm.ui.forgetPwd;

import melsatro.co.uk.infinivocgm.models.uiModels.SendEmailVerificationModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SendEmailVerificationResponseModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.ui.binding.TextInputFormBinding;
import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.export.excel.AppConstants;

import com.google.android.material.textfield.TextInputEditText;
import com.infinovo.androidmixp3share.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPwdFragment extends Fragment {


    /**
     * Created in onViewCreated, shown while a send request is in flight and dismissed in both
     * callbacks.
     */
    public ProgressDialog progressDialog;
    public ApiService apiService;
    /**
     * Assigned only in onCreateView; every listener and callback reads views through it.
     */
    public TextInputFormBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pwd, container, false);
        // Binds the views by hand; the id of the first missing view is reported
        int missingId = R.id.btn_forget_send_code;
        AppCompatButton sendCodeButton = view.findViewById(R.id.btn_forget_send_code);
        // Each level sets missingId before its lookup, so a failed lookup leaves missingId naming
        // that exact view; if edt_forget_email is absent, the error names edt_forget_email and not
        // the button checked before it.
        if (sendCodeButton != null) {
            missingId = R.id.edt_forget_email;
            TextInputEditText emailInput = view.findViewById(R.id.edt_forget_email);
            if (emailInput != null) {
                missingId = R.id.edt_layout_forget_email;
                ConstraintLayout emailLayout = view.findViewById(R.id.edt_layout_forget_email);
                if (emailLayout != null) {
                    missingId = R.id.forget_email_alert_lab;
                    TextView emailAlertLabel = view.findViewById(R.id.forget_email_alert_lab);
                    if (emailAlertLabel != null) {
                        missingId = R.id.forget_email_lab;
                        TextView emailLabel = view.findViewById(R.id.forget_email_lab);
                        if (emailLabel != null) {
                            missingId = R.id.top_back_image;
                            ImageView backImage = view.findViewById(R.id.top_back_image);
                            if (backImage != null) {
                                missingId = R.id.top_view_layout;
                                ConstraintLayout topViewLayout = view.findViewById(R.id.top_view_layout);
                                if (topViewLayout != null) {
                                    // The cast requires the inflated layout's root to be a
                                    // ConstraintLayout; any other root type throws
                                    // ClassCastException here.
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    binding = new TextInputFormBinding(root, sendCodeButton, emailInput, emailLayout,
                                            emailAlertLabel, emailLabel, backImage, topViewLayout);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // readable resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the application's component to implement ApiServiceProvider, and
        // MyApplication.instance must already be set when this view is created.
        apiService = ((ApiServiceProvider) MyApplication.instance.appComponent).getApiService();
        progressDialog = new ProgressDialog(getContext());
        // The user can cancel the dialog while the request still runs; the send button stays
        // disabled until a callback re-enables it.
        progressDialog.setCancelable(true);

        binding.submitButton.setOnClickListener(new View.OnClickListener() {


            /**
             * Sends a request to the API to retrieve a user verification code.
             * @param v The view that the listener is attached to
             */
            @Override
            public void onClick(View v) {
                Editable text = binding.inputField.getText();
                // TextUtils.isEmpty also covers null text, and the email pattern must match the
                // whole input, so "user@" is rejected with an error on the field and no request is
                // sent.
                if (TextUtils.isEmpty(text) || !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                    binding.inputField.setError(getString(R.string.invalid_email_address));
                    return;
                }

                if (progressDialog != null) {
                    progressDialog.show();
                }
                // Disabling the button before the asynchronous call stops repeated taps from
                // sending duplicate requests; both callbacks undo this.
                binding.submitButton.setClickable(false);
                binding.submitButton.setEnabled(false);



                SendEmailVerificationModel sendEmailVerificationModel = new SendEmailVerificationModel();
                sendEmailVerificationModel.setEmail(binding.inputField.getText().toString());
                sendEmailVerificationModel.setLanguage("zh");
                int constantValue = AppConstants.value;
                Call<SendEmailVerificationResponseModel> call = apiService.sendVerificationEmail("18", "1.0.22", sendEmailVerificationModel);

                // Retrofit on Android delivers these callbacks on the main thread, so they can
                // touch views and show toasts directly.
                call.enqueue(new Callback<SendEmailVerificationResponseModel>() {
                    @Override
                    public void onFailure(Call<SendEmailVerificationResponseModel> call, Throwable t) {
                        // If the fragment was detached while the request ran, getResources would
                        // throw, so the callback returns early and leaves the dialog and button
                        // untouched.
                        if (!isAdded()) return;
                        Toast.makeText(getContext(), getResources().getString(R.string.send_fail_reset_password),Toast.LENGTH_SHORT).show();
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        binding.submitButton.setClickable(true);
                        binding.submitButton.setEnabled(true);
                    }

                    @Override
                    public void onResponse(Call<SendEmailVerificationResponseModel> call, Response<SendEmailVerificationResponseModel> response) {
                        if (!isAdded()) return;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        binding.submitButton.setClickable(true);
                        binding.submitButton.setEnabled(true);
                        // A non-2xx response, a null body or a null error code shows nothing; only
                        // the dialog and button reset above take effect.
                        if(response.isSuccessful()) {

                            if(response.body()!=null) {
                                SendEmailVerificationResponseModel sendEmailVerificationResponseModel = response.body();
                                if (sendEmailVerificationResponseModel.getErrorCode() != null) {
                                    // getErrorCode returns a boxed value, hence the null check
                                    // first; each == comparison unboxes it. Code 16 navigates, 14
                                    // or 4 show the account-missing text, 15 the send-failed text,
                                    // 30 the not-share-account text, and anything else the generic
                                    // error text.
                                    if (sendEmailVerificationResponseModel.getErrorCode() == 16){
                                        Bundle bundle=new Bundle();
                                        // The address is reread from the field and passed under
                                        // the key "emailStr" for the next screen.
                                        bundle.putString("emailStr", binding.inputField.getText().toString());
                                        Navigation.findNavController(getView()).navigate(R.id.action_forget_to_verificateCodeFragment,bundle,null);
                                    }else if (sendEmailVerificationResponseModel.getErrorCode()==14||sendEmailVerificationResponseModel.getErrorCode()==4){
                                        Toast.makeText(getContext(), getResources().getString(R.string.user_account_not_exist),Toast.LENGTH_SHORT).show();
                                    }else if (sendEmailVerificationResponseModel.getErrorCode()==15){
                                        Toast.makeText(getContext(), getResources().getString(R.string.email_send_failed),Toast.LENGTH_SHORT).show();
                                    }else if (sendEmailVerificationResponseModel.getErrorCode() ==30){
                                        Toast.makeText(getContext(), getResources().getString(R.string.is_not_share_account),Toast.LENGTH_SHORT).show();
                                    }else {
                                        // The code is concatenated with an empty string so it is
                                        // formatted as text; a code of 99 becomes "99" in the
                                        // message.
                                        Toast.makeText(getContext(), String.format(getResources().getString(R.string.error_code_str),sendEmailVerificationResponseModel.getErrorCode()+""),Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });

        //region Implementation of Back Arrow
        binding.iconImage.setOnClickListener(new View.OnClickListener() {

            /**
             * Called when the back image in the top bar is clicked.
             * It simply calls the onBackPressed() method of the activity hosting this fragment.
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                // Back handling is left entirely to the host activity rather than to this
                // fragment's navigation controller.
                getActivity().onBackPressed();
            }
        });
        //endregion


    }
}
