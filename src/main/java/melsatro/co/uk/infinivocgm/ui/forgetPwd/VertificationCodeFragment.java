/*
 * Fragment screen for entering the emailed code in a password-reset flow. onCreateView must build
 * the binding first, because onViewCreated attaches its listeners to binding's views.
 * onViewCreated reads the email from the arguments, creates the API client and progress dialog,
 * and starts a 60-second resend countdown. Submitting sends the email and typed code to the
 * server; a 200 result moves on to the new-password screen with both values. The resend label asks
 * the server for a new email and restarts the countdown, and onDestroy stops the timer and dialog.
 */
package melsatro.co.uk.infinivocgm.ui.forgetPwd;

import melsatro.co.uk.infinivocgm.models.uiModels.SendEmailVerificationModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SendEmailVerificationResponseModel;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;
import app.ui.binding.SignupFormBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.infinovo.androidmixp3share.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VertificationCodeFragment extends Fragment {

    /**
     * Assigned only in onCreateView; every listener and the timer read views through it.
     */
    public SignupFormBinding binding;
    /**
     * Stays null when the fragment has no arguments; it is then sent as null in both requests.
     */
    public String email;

    public ResendTimer resendTimer;
    public ProgressDialog progressDialog;
    public ApiService apiClient;

    public VertificationCodeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vertification_code, container, false);
        // id is reassigned before each lookup, so if one fails it still holds the ID that was not
        // found. For example, a missing edt_msg_code leaves id at R.id.edt_msg_code for the error
        // message.
        int id = R.id.btn_forget_submit;
        AppCompatButton button = (AppCompatButton)((View)view).findViewById(id);
        if(button != null) {
            id = R.id.edt_layout_msg_code;
            ConstraintLayout layout = (ConstraintLayout)((View)view).findViewById(id);
            if(layout != null) {
                id = R.id.edt_msg_code;
                TextInputEditText text = (TextInputEditText)((View)view).findViewById(id);
                if(text != null) {
                    id = R.id.forget_email_alert_lab;
                    TextView alertLabel = (TextView)((View)view).findViewById(id);
                    if(alertLabel != null) {
                        id = R.id.forget_email_lab;
                        TextView emailLabel = (TextView)((View)view).findViewById(id);
                        if(emailLabel != null) {
                            id = R.id.forget_send_verification_code_lable;
                            TextView sendCodeLabel = (TextView)((View)view).findViewById(id);
                            if(sendCodeLabel != null) {
                                id = R.id.line_height_image1;
                                TextView lineView = (TextView)((View)view).findViewById(id);
                                if(lineView != null) {
                                    id = R.id.top_back_image;
                                    ImageView imageView = (ImageView)((View)view).findViewById(id);
                                    if(imageView != null) {
                                        id = R.id.top_view_layout;
                                        ConstraintLayout layout2 = (ConstraintLayout)((View)view).findViewById(id);
                                        if(layout2 != null) {
                                            // The inflated root is cast to ConstraintLayout, so
                                            // the layout's root element must be one or this throws
                                            // ClassCastException.
                                            binding = new SignupFormBinding((ConstraintLayout)view,button,layout,text,alertLabel,emailLabel,sendCodeLabel,lineView,imageView,layout2);
                                            return view;
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        // Reached only when some lookup returned null; the resource name makes the exception say
        // which view is missing.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            email = getArguments().getString("emailStr");
        }
        // The provider comes from a static application field, so MyApplication.apiComponent must
        // be set before this fragment's view is created.
        ApiServiceProvider provider = (ApiServiceProvider) MyApplication.apiComponent.apiServiceProvider;
        apiClient = provider.createApiService();

        // Cancelable, so the user can close the dialog with back while a request is still pending.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);

        // 60000 ms in 1000 ms steps is about 60 ticks. The timer starts as soon as the view
        // exists, so the resend label stays disabled for the first minute.
        resendTimer = new ResendTimer(60000,1000);
        resendTimer.start();


        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog != null) {
                    progressDialog.show();
                }
                // A new request model is built on each tap; the code is the input text at the
                // moment of the click.
                SendEmailVerificationModel emailVerificationModel = new SendEmailVerificationModel();
                emailVerificationModel.setEmail(email);
                emailVerificationModel.setEmailCode(binding.input.getText().toString());
                apiClient.checkForgetPasswordCode("18", "1.0.22", emailVerificationModel).enqueue(new Callback<SendEmailVerificationResponseModel>() {
                    @Override
                    public void onResponse(Call<SendEmailVerificationResponseModel> call, Response<SendEmailVerificationResponseModel> response) {
                        // A response can arrive after the fragment is detached; getResources and
                        // getContext would then fail, so the callback returns early.
                        if (!isAdded()) return;
                        hideProgress();
                        // An unsuccessful HTTP status, an empty body or a null error code only
                        // hides the dialog, with no message to the user.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                SendEmailVerificationResponseModel responseData =  response.body();
                                if (responseData.getErrorCode() != null) {
                                    // getErrorCode returns a boxed value, so it is checked for
                                    // null above before this unboxed comparison.
                                    if (responseData.getErrorCode() == 200) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("emailStr", email);
                                        // The code is read from the input again when the response
                                        // arrives, not taken from the request that was sent.
                                        bundle.putString("emailCode", binding.input.getText().toString());
                                        d.q.i0.a.j(getView()).navigate(R.id.action_forget_to_setNewPwdFragment, bundle, null);
                                    } else {
                                        Toast toast;
                                        // Codes 34 and 17 share the expired-code message. Any
                                        // other code is put into error_code_str as text; for
                                        // example, 99 becomes "99".
                                        if (responseData.getErrorCode() == 34 || responseData.getErrorCode() == 17) {
                                            toast = Toast.makeText(getContext(), getResources().getString(R.string.verification_code_error_expired), Toast.LENGTH_SHORT);
                                        } else {
                                            toast = Toast.makeText(getContext(), String.format(getResources().getString(R.string.error_code_str), responseData.getErrorCode() + ""), Toast.LENGTH_SHORT);
                                        }
                                        toast.show();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SendEmailVerificationResponseModel> call, Throwable t) {
                        if (!isAdded()) return;
                        Toast.makeText(getContext(), getResources().getString(R.string.send_fail_reset_password), Toast.LENGTH_SHORT).show();
                        hideProgress();
                    }
                });
            }


        });

        // The label is clickable only while ResendTimer is not counting, because onTick disables
        // it and onFinish enables it.
        binding.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog != null) {
                    progressDialog.show();
                }
                SendEmailVerificationModel emailVerificationModel = new SendEmailVerificationModel();
                emailVerificationModel.setEmail(email);
                // The request always asks for language "zh", whatever the device locale.
                emailVerificationModel.setLanguage("zh");
                apiClient.sendVerificationEmail("18", "1.0.22", emailVerificationModel).enqueue(new Callback<SendEmailVerificationResponseModel>() {
                    @Override
                    public void onResponse(Call<SendEmailVerificationResponseModel> call, Response<SendEmailVerificationResponseModel> response) {
                        if (!isAdded()) return;
                        hideProgress();
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                SendEmailVerificationResponseModel responseData = (SendEmailVerificationResponseModel) response.body();
                                if (responseData.getErrorCode() != null) {
                                    // Only code 16 restarts the countdown. Codes 14 and 4 show the
                                    // same account message, and unlisted codes do nothing.
                                    if (responseData.getErrorCode() == 16) {
                                        resendTimer.start();
                                    } else if (responseData.getErrorCode() == 14) {
                                        Toast.makeText(getContext(), getResources().getString(R.string.user_account_not_exist), Toast.LENGTH_SHORT).show();
                                    } else if (responseData.getErrorCode() == 15) {
                                        Toast.makeText(getContext(), getResources().getString(R.string.email_send_failed), Toast.LENGTH_SHORT).show();
                                    } else if (responseData.getErrorCode() == 4) {
                                        Toast.makeText(getContext(), getResources().getString(R.string.user_account_not_exist), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SendEmailVerificationResponseModel> call, Throwable t) {
                        if (!isAdded()) return;
                        // The toast is shown before the dialog is hidden; both run only while the
                        // fragment is added.
                        Toast.makeText(getContext(), getResources().getString(R.string.send_fail_reset_password), Toast.LENGTH_SHORT).show();
                        hideProgress();
                    }
                });
            }
        });
        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // go back to the previous screen
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * An inner class, so it reads the enclosing fragment's binding and resources on every tick.
     */
    public class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on each tick keeps the label unclickable even when start() is called again
            // after a finish.
            binding.label.setClickable(false);
            binding.label.setTextColor(getResources().getColor(R.color.text_grey_color));
            // Integer division drops the remainder; for example, 42300 ms left shows "42" followed
            // by the second_unit string.
            String label = millisUntilFinished / 1000 + getResources().getString(R.string.second_unit);
            binding.label.setText(label);
        }

        @Override
        public void onFinish() {
            // Restores the resend text, clickability and black color that onTick replaced.
            binding.label.setText(getResources().getString(R.string.resend_code_email));
            binding.label.setClickable(true);
            binding.label.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Used by both callbacks of both requests. hide() keeps the same dialog instance, so the next
     * tap can show it again.
     */
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.hide();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, which would otherwise keep writing to binding after the
        // fragment is destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        if (progressDialog != null) {
            // dismiss(), unlike hideProgress, removes the dialog window for good when the fragment
            // ends.
            progressDialog.dismiss();
        }
    }

}
