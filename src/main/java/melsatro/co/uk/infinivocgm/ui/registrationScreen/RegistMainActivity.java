/*
 * Hosts the registration navigation graph and hides the soft keyboard when a touch lands outside
 * the focused EditText. onCreate sets up Joda-Time, inflates the layout and attaches a
 * RegistNavGuard to the NavController, while dispatchTouchEvent sees every touch before the views
 * do.
 */
package melsatro.co.uk.infinivocgm.ui.registrationScreen;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.navigation.NavController;

import app.ui.binding.SideDrawerHolder;
import app.regist.navigation.RegistNavGuard;

import com.infinovo.androidmixp3share.R;

import d.b.c.i_2;

import net.danlew.android.joda.JodaTimeAndroid;

public class RegistMainActivity extends i_2 {

    public SideDrawerHolder binding;
    public NavController navController;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a press runs the check, and edges count as outside. A field at (20, 300) sized 600
        // by 80 treats a press at y 380 as outside, so the keyboard closes; the press is still
        // delivered afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean result = false;
            if (v != null && v instanceof EditText) {
                int scrcoords[] = new int[2];
                v.getLocationInWindow(scrcoords);
                float x = scrcoords[0];
                float y = scrcoords[1];
                if (event.getX() <= x || event.getX() >= (x + v.getWidth()) || event.getY() <= y || event.getY() >= (y + v.getHeight())) {
                    result = true;
                }
            }

            if (result) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }

        // Other events go to the window directly and fall back to onTouchEvent if no view consumes
        // them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joda-Time is initialised before any screen is created.
        JodaTimeAndroid.init(getApplicationContext());
        binding = SideDrawerHolder.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        navController = d.q.i0.a.i(this, R.id.registNavHostFragment);
        navController.addOnDestinationChangedListener(new RegistNavGuard(this, navController));

    }

}
