/*
 * Shows or hides MainActivity's Bluetooth snackbar from each Boolean state value. A false value
 * shows it, creating and colouring it on first use and keeping it in bleSnackbar. A true value
 * dismisses it if one exists.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.MainActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.infinovo.androidmixp3share.R;

public final class MainBleSnackbarConsumer implements g.a.r.e_2 {
    public final MainActivity mainActivity;

    public MainBleSnackbarConsumer(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = this.mainActivity;
        Boolean enabled = (Boolean) obj;
        // Keeps a snackbar visible while Bluetooth is off.
        if (!enabled) {
            Snackbar snackbar = mainActivity.bleSnackbar;
            if (snackbar != null) {
                if (snackbar.isShown()) {
                    // A bar that is already showing is left alone rather than shown again.
                    return;
                }
            } else {
                (mainActivity.bleSnackbar = Snackbar.make(mainActivity.findViewById(R.id.coordinator_layout), R.string.snackbar_ble_off, -2))
                        .setBackgroundTint(mainActivity.getResources().getColor(R.color.snackbar_background));
                // The bar is made with length -2, Snackbar.LENGTH_INDEFINITE, and unlike the home
                // screen one it has no anchor view, so it stays until a true value dismisses it.
                mainActivity.bleSnackbar.setTextColor(mainActivity.getResources().getColor(R.color.snackbar_text));
            }
            mainActivity.bleSnackbar.show();
        } else {
            BaseTransientBottomBar bar = mainActivity.bleSnackbar;
            if (bar != null) {
                bar.dismiss();
            }
        }
    }
}
