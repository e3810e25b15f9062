/*
 * Click listener that starts RegistMainActivity from the login activity with an explicit Intent
 * and no extras; the login activity is not finished, so going back from registration returns to
 * it.
 */
package app.login.ui;

import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import melsatro.co.uk.infinivocgm.ui.registrationScreen.RegistMainActivity;

import android.content.Intent;
import android.view.View;

/**
 * Clicking the registration button in the login interface will open the registration interface
 */
public class OpenRegistrationClickListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public OpenRegistrationClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {

        loginActivity.startActivity(new Intent(loginActivity, RegistMainActivity.class));
    }
}
