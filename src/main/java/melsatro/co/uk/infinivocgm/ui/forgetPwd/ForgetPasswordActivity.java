/*
 * Hosts the password-reset flow in a DrawerLayout whose screens are reached through a
 * NavController on forgetNavHostFragment. On each touch-down it hides the soft keyboard when a
 * text field has focus and the touch lands outside it. Every resource lookup made through this
 * activity first passes the Resources to GlucoseUnits.updateResources.
 */
package melsatro.co.uk.infinivocgm.ui.forgetPwd;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import app.export.excel.GlucoseUnits;
import app.forgetpwd.nav.ForgetPasswordNavListener;
import app.ui.binding.MainDrawerHolder;

import com.infinovo.androidmixp3share.R;

import d.b.c.i_2;

import java.util.Objects;

import net.danlew.android.joda.JodaTimeAndroid;

public class ForgetPasswordActivity extends i_2 {

    public MainDrawerHolder binding ;
    public NavController navController;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only touch-down is checked, so the keyboard is hidden once per gesture, and the event is
        // still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            boolean ret = false;
            if (v != null && (v instanceof EditText)) {
                // getLocationInWindow gives window coordinates, the same frame as the event's x
                // and y at activity level. The bounds test is strict, so a touch exactly on the
                // field's edge counts as outside.
                int[] location = {0, 0};
                v.getLocationInWindow(location);
                int left = location[0], top = location[1], right = left
                        + v.getWidth(), bottom = top + v.getHeight();
                // 点击位置如果是EditText的区域，忽略它，不收起键盘。
                if (ev.getX() > left && ev.getX() < right
                        && ev.getY() > top && ev.getY() < bottom) {
                    ret = false;
                } else {
                    ret = true;
                }
            }
            //隐藏键盘
            if (ret) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null){
                    // ret can only be true when v is a non-null EditText, so v is safe to use
                    // here.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }


        // Other events take the platform Activity's route: the window first, then onTouchEvent if
        // nothing consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joda-Time is set up before any DateTime is built in the screens this activity hosts.
        JodaTimeAndroid.init(getApplicationContext());
        View rootView = getLayoutInflater().inflate(R.layout.activity_forget_password, null, false);
        Objects.requireNonNull(rootView, "rootView");
        // The inflated root must be a DrawerLayout, or the cast fails.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        binding = new MainDrawerHolder(drawerLayout);
        setContentView(drawerLayout);
        navController = d.q.i0.a.i(this, R.id.forgetNavHostFragment);
        // The listener receives both this activity and the controller, and runs on each
        // destination change.
        navController.addOnDestinationChangedListener(new ForgetPasswordNavListener(this, navController));
    }

    @Override
    public Resources getResources() {
        final Resources resources = super.getResources();
        // Runs on every call, so every string or colour read through this activity comes from
        // Resources after that call.
        GlucoseUnits.updateResources( resources );
        return resources;
    }
}
