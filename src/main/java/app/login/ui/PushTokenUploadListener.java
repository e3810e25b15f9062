package app.login.ui;

import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;

import app.export.excel.PrefsHelper;

import e.h.a.b.l.OnCompleteListener;
import e.h.a.b.l.Task;

/**
 * When the push device token task completes successfully, stores the token in the preferences
 */
public class PushTokenUploadListener implements OnCompleteListener<String> {

    public final LoginActivity loginActivity;

    public PushTokenUploadListener(LoginActivity activity) {
        this.loginActivity = activity;
    }

    /**
     * When task.l() is false nothing is written, and any token stored earlier is kept.
     */
    @Override
    public void onComplete(Task<String> task) {
        if (!task.l()) {
            return;
        }
        // Read the token from the finished task
        String token = task.h();
        // LoginClickListener reads this key after a successful login to upload the token.
        PrefsHelper.putString2(loginActivity.getApplicationContext(), "push_device_token", token);
    }

}
