/*
 * When run, picks the screen after the splash: SingleActivity when a stored access token and
 * patient id are both present, LoginActivity otherwise. It then finishes the splash activity so it
 * is not left on the back stack.
 */
package app.splash;

import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.ui.loginscreen.LoginActivity;
import melsatro.co.uk.infinivocgm.ui.splashscreen.FlashActivity;

import android.app.Activity;
import android.content.Intent;

import app.export.excel.UserPrefs;

public class SplashRouter implements Runnable {
    public final FlashActivity activity;
    public SplashRouter(FlashActivity activity) {
        this.activity = activity;
    }
    @Override public void run() {
        Activity currActivity;
        Intent moveToNext;
        //goto 2nd activity
        if( UserPrefs.getInstance(activity).getAccessToken() != null &&
                !"".equals(UserPrefs.getInstance(activity).getAccessToken()) &&
                (UserPrefs.getInstance(activity).getPatientId() != null &&
                        !"".equals(UserPrefs.getInstance(activity).getPatientId()))
              ) {
            currActivity = activity;
            // Both values must be non-null and non-empty; a token with an empty patient id still
            // goes to login.
            moveToNext = new Intent(activity, SingleActivity.class);
        }else{
            currActivity = activity;
            moveToNext = new Intent(activity, LoginActivity.class);
        }
        currActivity.startActivity(moveToNext);
        activity.finish();
    }
}
