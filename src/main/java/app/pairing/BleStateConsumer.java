/*
 * Reacts to each Boolean Bluetooth-enabled value by showing or hiding a snackbar on
 * HomeScreenActivity. The first false value creates the snackbar, which is stored in the
 * activity's bleSnackbar field and reused afterwards. A true value dismisses it if one exists.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.HomeScreenActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.infinovo.androidmixp3share.R;

public final class BleStateConsumer implements g.a.r.e_2 {
    public final HomeScreenActivity homeActivity;

    public BleStateConsumer(HomeScreenActivity homeScreenActivity) {
        this.homeActivity = homeScreenActivity;
    }

    @Override
    public final void accept(Object obj) {
        HomeScreenActivity homeScreenActivity = this.homeActivity;
        Boolean enabled = (Boolean) obj;
        // Keeps a snackbar above the bottom navigation while Bluetooth is off.
        if (!enabled) {
            Snackbar snackbar = homeScreenActivity.bleSnackbar;
            if (snackbar != null) {
                if (snackbar.isShown()) {
                    // The bar is already visible, so it is not shown a second time.
                    return;
                }
            } else {
                // Length -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays up until a later true
                // value dismisses it.
                Snackbar created = Snackbar.make(homeScreenActivity.findViewById(R.id.coordinator_layout), R.string.snackbar_ble_off, -2);
                homeScreenActivity.bleSnackbar = created;
                // Anchoring to the bottom navigation view places the bar above that view rather
                // than over it.
                created.setAnchorView(R.id.bottom_navogation_view);
                homeScreenActivity.bleSnackbar.setBackgroundTint(homeScreenActivity.getResources().getColor(R.color.snackbar_background));
                homeScreenActivity.bleSnackbar.setTextColor(homeScreenActivity.getResources().getColor(R.color.snackbar_text));
            }
            homeScreenActivity.bleSnackbar.show();
        } else {
            BaseTransientBottomBar bar = homeScreenActivity.bleSnackbar;
            if (bar != null) {
                bar.dismiss();
            }
        }
    }
}
