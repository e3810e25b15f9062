/*
 * Shows a themed help dialog built from the cgm_id_helper_dialog layout on each tap, with a single
 * OK button that only dismisses it.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.AddSensorFragment;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.infinovo.androidmixp3share.R;

public final class CgmIdHelperClickListener implements View.OnClickListener {
    public final AddSensorFragment fragment;

    public CgmIdHelperClickListener(AddSensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Each tap builds and shows a new dialog with the fragment's context, and the shared
        // DismissDialogListener instance handles the OK button.
        new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialogTheme)
                .setView(R.layout.cgm_id_helper_dialog)
                .setPositiveButton(R.string.ok, DismissDialogListener.INSTANCE)
                .show();
    }
}
