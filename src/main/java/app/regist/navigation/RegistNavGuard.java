/*
 * Watches navigation in the registration activity. When the destination becomes
 * regist_navbar_home, it makes that screen the graph's start destination and registers a
 * HomeDestinationListener, and it ignores all other destinations. The activity and controller come
 * from the constructor and are copied into locals on each change.
 */
package app.regist.navigation;

import melsatro.co.uk.infinivocgm.ui.registrationScreen.RegistMainActivity;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.infinovo.androidmixp3share.R;

import androidx.navigation.NavDestination;

import java.util.Objects;

public final class RegistNavGuard implements NavController.OnDestinationChangedListener {
    public final RegistMainActivity activity;
    public final NavController navController;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        RegistMainActivity activity = this.activity;
        NavController navController = this.navController;
        // A guard built with a null activity throws NullPointerException here on every change,
        // before the destination is checked.
        Objects.requireNonNull(activity);
        // Once the home screen is reached, hand the home id to the graph and attach a follow-up listener
        if (destination.getId() == R.id.regist_navbar_home) {
            navController.getGraph().setStartDestination(R.id.regist_navbar_home);
            navController.addOnDestinationChangedListener(new HomeDestinationListener(activity));
        }

    }

    public RegistNavGuard(RegistMainActivity activity, NavController navController) {
        this.activity = activity;
        this.navController = navController;
    }
}
