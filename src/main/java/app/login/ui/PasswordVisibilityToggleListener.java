/*
 * Toggles the password field on each click, using loginActivity.enabled as the shared flag. When
 * the flag is true, the click shows the plain text, sets the closed-eye icon and clears the flag;
 * when it is false, it masks the text, sets the open-eye icon and sets the flag.
 */
package app.login.ui;

import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import app.ui.binding.LoginBindingBase;

import com.infinovo.androidmixp3share.R;

/**
 * Clicking the eye icon beside the password box shows or hides the password
 */
public class PasswordVisibilityToggleListener implements View.OnClickListener {

    public final LoginActivity loginActivity;
    public final LoginBindingBase binding;

    public PasswordVisibilityToggleListener(LoginActivity activity, LoginBindingBase binding) {
        this.loginActivity = activity;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        // The flag lives on the activity, so its starting value there decides which way the first
        // click goes.
        if (loginActivity.enabled) {
            binding.passwordToggle.setImageResource(R.drawable.eye_close_icon);
            HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
            binding.passwordInput.setTransformationMethod(method);
            loginActivity.enabled = false;
        } else {
            binding.passwordToggle.setImageResource(R.drawable.eye_open_icon);
            PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
            binding.passwordInput.setTransformationMethod(method);
            loginActivity.enabled = true;
        }
        // Puts the cursor after the last character after the transformation change, for example at
        // 8 for an eight-character password.
        int length = binding.passwordInput.getText().toString().length();
        binding.passwordInput.setSelection(length);
    }
}
