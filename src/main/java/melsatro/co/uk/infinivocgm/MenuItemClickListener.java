/*
 * Handles menu clicks for HomeScreenActivity by navigating its navController to the destination
 * whose id equals the clicked item's id, unless that destination is already current; setPopUpTo
 * with inclusive true removes an existing copy first, and true is always returned.
 */
package melsatro.co.uk.infinivocgm;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.navigation.NavController;

import d.b.g.s0;
import androidx.navigation.NavOptions;

public class MenuItemClickListener implements s0.a {

    private final HomeScreenActivity activity;

    public MenuItemClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() != activity.navController.getCurrentDestination().getId()) {
            activity.navController.navigate(menuItem.getItemId(), new Bundle(),
                    new NavOptions.Builder().setLaunchSingleTop(false).setPopUpTo(menuItem.getItemId(), true).build());
        }
        return true;
    }
}
