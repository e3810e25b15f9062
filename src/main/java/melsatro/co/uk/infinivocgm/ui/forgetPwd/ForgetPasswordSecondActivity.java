/*
 * Second step of the password reset: the user enters a verification code and a new password twice,
 * and save sends them with the email from the veriEmail extra through apiService.setNewPassword.
 * Save stays disabled until the code is exactly six characters. A 60-second ResendCodeTimer keeps
 * the resend label disabled while it counts down. The response's error code chooses the toast, and
 * on success the login screen starts in a fresh task.
 */
package melsatro.co.uk.infinivocgm.ui.forgetPwd;

import melsatro.co.uk.infinivocgm.models.uiModels.RegistrationResponseModel;
import melsatro.co.uk.infinivocgm.models.uiModels.SetNewPassWordModel;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.export.excel.AppConstants;
import app.export.excel.GlucoseUnits;
import app.network.api.ApiService;
import app.network.module.ApiServiceProvider;

import com.infinovo.androidmixp3share.R;

import d.b.c.i_2;

import e.i.a.o_2;

import p.b_2;
import p.d_2;
import p.z;

public class ForgetPasswordSecondActivity extends i_2{

    public EditText codeInput;
    public EditText newPasswordInput;
    public EditText confirmPasswordInput;
    public Button saveButton;
    public ApiService apiService;
    public TextView resendLabel;
    /**
     * Replaced in onCreate by the veriEmail extra; getStringExtra returns null when that extra is
     * absent, so the value sent can be null.
     */
    public String email = "";
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password_second);
        codeInput = (EditText)findViewById(R.id.verification_code_txt);
        newPasswordInput = (EditText)findViewById(R.id.set_new_password);
        confirmPasswordInput = (EditText)findViewById(R.id.set_confirm_new_password);
        saveButton = (Button)findViewById(R.id.btn_save_set_new_password);
        progressBar = (ProgressBar)findViewById(R.id.forgot_pass_p2);
        // Requires the application object to be a MyApplication whose appComponent implements
        // ApiServiceProvider; otherwise a cast fails at startup.
        apiService = ((ApiServiceProvider)((MyApplication)getApplicationContext()).appComponent).createApiService();
        email = getIntent().getStringExtra("veriEmail");

        resendLabel = (TextView)findViewById(R.id.send_verification_code_lable);
        // Save starts disabled and grey until the code watcher sees six characters.
        saveButton.setClickable(false);
        saveButton.setEnabled(false);
        saveButton.setBackgroundResource(R.drawable.box_rounded_grey);

        // Counts down 60 seconds, ticking every second, and starts at once, so the resend label is
        // unavailable for the first minute.
        final ResendCodeTimer timer = new ResendCodeTimer(60000, 1000);
        timer.start();

        codeInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count){

                int code_length = s.length();
                // Only a length of exactly 6 enables save; 5 or 7 characters both leave it
                // disabled and grey.
                if(code_length == 6){
                    saveButton.setClickable(true);
                    saveButton.setEnabled(true);
                    saveButton.setBackgroundResource(R.drawable.button_rounded);
                }else{
                    saveButton.setClickable(false);
                    saveButton.setEnabled(false);
                    saveButton.setBackgroundResource(R.drawable.box_rounded_grey);
                }
            }

            @Override
            public void afterTextChanged(Editable s){

            }
        });

        resendLabel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The label is clickable only after onFinish, so a restart always follows a
                // finished countdown and disables the label for another 60 seconds.
                timer.start();
            }
        });

        saveButton.setOnTouchListener(new TouchHighlightListener());
        saveButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){

                // Checks run in order: either field empty, then password rules, then mismatch.
                // Only the first failing check is reported.
                if("".equals(newPasswordInput.getText().toString())
                        || "".equals(confirmPasswordInput.getText().toString())){

                    String empty_password = getResources().getString(R.string.new_password_empty);
                    Toast.makeText(ForgetPasswordSecondActivity.this, empty_password, Toast.LENGTH_SHORT).show();
                }else if(!GlucoseUnits.isValidPassword(newPasswordInput.getText().toString())){

                    // Reached only when both fields are non-empty, so GlucoseUnits.isValidPassword
                    // never receives an empty password.
                    o_2.b(R.string.error_password);
                }else if(!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())){

                    String inconsistent_password = getResources().getString(R.string.new_password_inconsistent);
                    Toast.makeText(ForgetPasswordSecondActivity.this, inconsistent_password, Toast.LENGTH_SHORT).show();
                }else{
                    SetNewPassWordModel setNewPassWordModel = new SetNewPassWordModel(email, newPasswordInput.getText().toString(), codeInput.getText().toString());
                    progressBar.setVisibility(View.VISIBLE);

                    // Disabled while the request is pending to block a second submit; both
                    // callbacks enable it again.
                    saveButton.setEnabled(false);
                    saveButton.setClickable(false);

                    int mode = AppConstants.mode;
                    retrofit2.Call<RegistrationResponseModel> call = apiService.setNewPassword("18", "1.0.22", setNewPassWordModel);

                    call.enqueue(new d_2<RegistrationResponseModel>(){

                        @Override
                        public void onResponse(
                                    b_2<RegistrationResponseModel> call, z<RegistrationResponseModel> response){

                            progressBar.setVisibility(View.GONE);
                            saveButton.setEnabled(true);
                            saveButton.setClickable(true);
                            // Only a successful response with a body is read; any other response
                            // just re-enables the button with no message.
                            if(response.a() && response.b != null){
                                RegistrationResponseModel registrationResponseModel = response.b;
                                // getErrorCode is tested for null before each comparison, so a
                                // missing code never reaches the numeric test.
                                if(registrationResponseModel.getErrorCode() != null && registrationResponseModel.getErrorCode() == 18){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.set_success), Toast.LENGTH_SHORT).show();
                                    // NEW_TASK with CLEAR_TASK empties the back stack, so back
                                    // from the login screen does not return to this form.
                                    startActivity(new Intent(ForgetPasswordSecondActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                }else if(registrationResponseModel.getErrorCode() != null && registrationResponseModel.getErrorCode() == 17){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.verification_code_error_expired), Toast.LENGTH_SHORT).show();
                                }else if (registrationResponseModel.getErrorCode() != null && registrationResponseModel.getErrorCode() == 4){
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.user_account_not_exist), Toast.LENGTH_SHORT).show();
                                }else{
                                    // Any other error code shows nothing; the button is already
                                    // enabled again above.
                                    return;
                                }
                            }
                        }

                        @Override
                        public void onFailure(b_2<RegistrationResponseModel> call, Throwable t){

                            // On a network failure the toast shows and the button is enabled again
                            // so the user can retry.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.send_fail_reset_password), Toast.LENGTH_SHORT).show();
                            progressBar.setVisibility(View.GONE);
                            saveButton.setEnabled(true);
                            saveButton.setClickable(true);
                        }
                    });
                }

            }
        });

    }

    /**
     * Turns the save button green on touch-down and back to the main colour on touch-up; returning
     * false leaves the event unconsumed, so the click listener still runs.
     */
    public class TouchHighlightListener implements View.OnTouchListener{

        @Override
        public boolean onTouch(View v, MotionEvent event){
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                saveButton.setBackgroundResource(R.drawable.button_rounded_green);
            }

            if(event.getAction() == MotionEvent.ACTION_UP){
                saveButton.setBackgroundResource(R.drawable.button_rounded_maincolor);
            }
            return false;
        }
    }

    /**
     * While counting, the resend label is unclickable and grey and shows the seconds left; on
     * finish it becomes a clickable resend prompt again.
     */
    public class ResendCodeTimer extends CountDownTimer{

        public ResendCodeTimer(long millisInFuture, long countDownInterval){
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished){
            resendLabel.setClickable(false);
            resendLabel.setTextColor(getResources().getColor(R.color.black));
            resendLabel.setBackgroundColor(getResources().getColor(R.color.color_back_gray));
            // Integer division drops the milliseconds, so 45,700 ms remaining shows 45 followed by
            // the second_unit string.
            resendLabel.setText(millisUntilFinished/1000 + getResources().getString(R.string.second_unit));
        }

        @Override
        public void onFinish(){
            // Restores the resend text and colours and makes the label clickable, which lets the
            // click handler start the next countdown.
            resendLabel.setText(getResources().getString(R.string.resend_code_email));
            resendLabel.setClickable(true);
            resendLabel.setTextColor(getResources().getColor(R.color.white));
            resendLabel.setBackgroundColor(getResources().getColor(R.color.buttonBackgroud));
        }
    }

    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();
        // Every string and colour used on this screen, including toasts and timer text, is read
        // after this call.
        GlucoseUnits.updateResources(resources);
        return resources;
    }
}
