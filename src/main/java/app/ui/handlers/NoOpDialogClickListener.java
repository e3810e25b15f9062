/*
 * Shared stateless dialog click handler; onClick only reads SettingsFragment.MMOL_UNIT_CODE into a
 * local, so a click changes no state.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener instance = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int mMOL_UNIT_CODE = SettingsFragment.MMOL_UNIT_CODE;
    }
}
