/*
 * When a dialog opened through the fragment's alert opener closes, the fragment's patient settings
 * are re-read from stored preferences, so the fragment works from the values the dialog saved.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.AlarmsAndAlertSettingFragment;

import android.content.DialogInterface;

import app.export.excel.AppPrefs;

public final class AlarmsDismissListenerC implements DialogInterface.OnDismissListener {
    public final AlarmsAndAlertSettingFragment.AlertDialogOpener owner;

    public AlarmsDismissListenerC(AlarmsAndAlertSettingFragment.AlertDialogOpener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Each dismissal, by any route, swaps in a freshly read settings object instead of
        // updating the old one.
        owner.fragment.patientSettings = AppPrefs.getPatientSettings(owner.fragment.getContext());
    }
}
