/*
 * Shows the sensor ID help dialog. Any dialog the fragment is already showing is closed first, so
 * only one stays open.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;

import android.app.Dialog;
import android.view.View;

import com.infinovo.androidmixp3share.R;

import d.b.c.AlertDialog;

public final class SensorIdHelpClickListener implements View.OnClickListener {
    public final SensorIdFragment fragment;

    public SensorIdHelpClickListener(SensorIdFragment sensorIdFragment) {
        this.fragment = sensorIdFragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.fragment.alertDialog;
        if (dialog != null && dialog.isShowing()) {
            this.fragment.alertDialog.dismiss();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.fragment.getContext(), R.style.AlertDialogTheme);
        alertDialogBuilder.g(R.layout.cgm_add_id_helper_dialog);
        // The OK button uses the shared DialogDismissListener, which just closes the dialog.
        alertDialogBuilder.e(R.string.ok, DialogDismissListener.INSTANCE);
        // Keeping the shown dialog in the fragment lets the next click find and dismiss it.
        this.fragment.alertDialog = alertDialogBuilder.i();
    }
}
