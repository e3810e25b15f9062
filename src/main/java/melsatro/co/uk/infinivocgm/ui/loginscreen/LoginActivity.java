/*
 * Shows the login screen. It colours the status bar, binds the layout, obtains a LoginViewModel
 * and creates a progress dialog. The login, registration, forgot-password, privacy-policy and
 * password-toggle clicks are handed to separate listener objects that receive this activity, and
 * some also receive the binding. The email field is filled from the intent, or else from the
 * stored session, and a push-token request is started. Touches outside a focused text field close
 * the soft keyboard, and every Resources lookup first passes through DeviceInfo.configure.
 */
package melsatro.co.uk.infinivocgm.ui.loginscreen;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.export.excel.DeviceInfo;
import app.export.excel.LoginSession;
import app.login.api.LoginViewModel;
import app.login.ui.LoginClickListener;
import app.login.ui.OpenForgetPasswordClickListener;
import app.login.ui.OpenPrivacyPolicyClickListener;
import app.login.ui.OpenRegistrationClickListener;
import app.login.ui.PasswordVisibilityToggleListener;
import app.login.ui.PushTokenUploadListener;
import app.ui.binding.LoginBindingBase;

import com.google.firebase.messaging.FirebaseMessaging;
import com.infinovo.androidmixp3share.R;

import d.h.b.h_2;

public class LoginActivity extends AppCompatActivity {
    public static final int FLAG_NONE = 0;

    public boolean enabled = true;

    public ProgressDialog progressDialog;
    public LoginViewModel viewModel;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked for keyboard hiding. The event is then passed on normally in
        // every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // view cannot be null here, because isShouldHideInput returns false for a null
                    // view.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判定是否需要隐藏
     */
    private boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        LoginBindingBase binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        viewModel = h_2.L(this).a(LoginViewModel.class);
        // progress bar
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(true);

        binding.registrationText.setOnClickListener(new OpenRegistrationClickListener(this));
        binding.appNameText.setOnClickListener(new OpenForgetPasswordClickListener(this));
        binding.policyContent.setOnClickListener(new OpenPrivacyPolicyClickListener(this));
        binding.loginButton.setOnClickListener(new LoginClickListener(this,binding));
        binding.passwordToggle.setOnClickListener(new PasswordVisibilityToggleListener(this,binding));
        //prefill the email and password passed in the intent
        if (getIntent().getExtras() != null) {
            binding.emailInput.setText(getIntent().getStringExtra("email"));
            binding.passwordInput.setText(getIntent().getStringExtra("password"));
        }

        //if local store have value, need to load data and display.
        if (TextUtils.isEmpty(binding.emailInput.getText())) {
            String localEmail = LoginSession.getInstance(this).getUserEmail();
            if (!TextUtils.isEmpty(localEmail)) {
                binding.emailInput.setText(localEmail);
            }
        }

        //fetch the push token
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.getToken().b(new PushTokenUploadListener(this));
        binding.appNameText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.registrationText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }


    /**
     * Every resource lookup, including those in onCreate, runs DeviceInfo.configure on the
     * Resources object before it is returned.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        DeviceInfo.configure(res);
        return res;
    }

}
