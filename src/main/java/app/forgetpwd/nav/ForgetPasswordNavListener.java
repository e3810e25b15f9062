package app.forgetpwd.nav;

import melsatro.co.uk.infinivocgm.ui.forgetPwd.ForgetPasswordActivity;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.infinovo.androidmixp3share.R;

import androidx.navigation.NavDestination;

/**
 * Listener that manages navigation for the Forget Password flow.
 * <p>
 * When the forgetPwd_navbar_home destination is reached, the controller's graph is updated
 * with that id and a {@link DestinationLogger} is added to the controller.
 */
public final class ForgetPasswordNavListener implements NavController.OnDestinationChangedListener {
    public final ForgetPasswordActivity activity;
    public final NavController navController;

    /**
     * @param activity      Host activity
     * @param navController Nav controller managing graph navigation
     */
    public ForgetPasswordNavListener(ForgetPasswordActivity activity, NavController navController) {
        this.activity = activity;
        this.navController = navController;
    }

    /**
     * Runs on every destination change. Each arrival at forgetPwd_navbar_home sets the start
     * destination again and adds one more DestinationLogger to the controller.
     */
    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // Adjust the graph when the home destination is reached.
        if (destination.getId() == R.id.forgetPwd_navbar_home) {
            // From here on the graph's start destination is home, not whatever the graph declared
            // at inflation.
            navController.getGraph()
                    .setStartDestination(R.id.forgetPwd_navbar_home);
            navController.addOnDestinationChangedListener(new DestinationLogger(activity));
        }

    }
}
