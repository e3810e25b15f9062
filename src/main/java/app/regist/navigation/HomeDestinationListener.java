/*
 * Receives navigation destination changes after RegistNavGuard registers it once the home screen
 * is reached. The constructor does not keep the activity, and the callback stores nothing, so it
 * leaves navigation unchanged.
 */
package app.regist.navigation;

import melsatro.co.uk.infinivocgm.ui.registrationScreen.RegistMainActivity;

import android.os.Bundle;

import androidx.navigation.NavController;

import androidx.navigation.NavDestination;

public class HomeDestinationListener implements NavController.OnDestinationChangedListener {
    public HomeDestinationListener(RegistMainActivity act) {}

    @Override
    public void onDestinationChanged(NavController controller,
                                     NavDestination destination, Bundle arguments)
    {
        // The destination id is read but not used further
        int id = destination.getId();
    }
}
