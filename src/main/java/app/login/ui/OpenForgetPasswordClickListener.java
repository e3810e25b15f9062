/*
 * Click listener that starts ForgetPasswordActivity from the login activity; the login activity is
 * not finished, so it stays on the back stack, unlike the error code 5 path in LoginClickListener.
 */
package app.login.ui;

import melsatro.co.uk.infinivocgm.ui.forgetPwd.ForgetPasswordActivity;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;

import android.content.Intent;
import android.view.View;

/**
 * Clicking Forget Password in the Login Interface opens the Forget Password interface
 */
public class OpenForgetPasswordClickListener implements View.OnClickListener {

    public final LoginActivity loginActivity;

    public OpenForgetPasswordClickListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onClick(View view) {
        loginActivity.startActivity(new Intent(loginActivity, ForgetPasswordActivity.class));
    }

}
