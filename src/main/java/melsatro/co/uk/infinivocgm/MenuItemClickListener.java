package melsatro.co.uk.infinivocgm;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.navigation.NavController;

import d.b.g.s0;
import d.v.o_2;

public class MenuItemClickListener implements s0.a {

    private final HomeScreenActivity activity;

    public MenuItemClickListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() != activity.navController.d().q) {
            activity.navController.g(menuItem.getItemId(), new Bundle(),
                    new o_2(false, menuItem.getItemId(), true, -1, -1, -1, -1));
        }
        return true;
    }
}
