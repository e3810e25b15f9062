/*
 * Navigation listener that, on each destination change, reads the new destination's id and
 * returns; the constructor takes the forget-password activity but keeps no reference to it.
 */
package app.forgetpwd.nav;

import melsatro.co.uk.infinivocgm.ui.forgetPwd.ForgetPasswordActivity;

import android.os.Bundle;

import androidx.navigation.NavController;

import androidx.navigation.NavDestination;

/*
 * Reads the id of each new destination and does nothing else.
 */
public class DestinationLogger implements NavController.OnDestinationChangedListener {

    public DestinationLogger(ForgetPasswordActivity activity) {
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int id = destination.getId();
    }
}
