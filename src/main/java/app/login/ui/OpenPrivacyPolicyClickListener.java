package app.login.ui;

import melsatro.co.uk.infinivocgm.PrivacyPolicyActivity;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;

import android.content.Intent;
import android.view.View;

/**
 * Clicking the privacy policy in the login interface will open the privacy statement interface
 */
public class OpenPrivacyPolicyClickListener implements View.OnClickListener {

    public final LoginActivity loginActivity;

    public OpenPrivacyPolicyClickListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    /**
     * The login screen is not finished, so pressing back from the privacy statement returns to it.
     */
    @Override
    public void onClick(View view) {
        loginActivity.startActivity(new Intent(loginActivity, PrivacyPolicyActivity.class));
    }
}
