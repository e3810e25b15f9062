/*
 * When a dialog opened through the fragment's settings opener is dismissed, the fragment's patient
 * settings are read again from stored preferences, so later reads see whatever the dialog saved.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.AlarmsAndAlertSettingFragment;

import android.content.DialogInterface;

import app.export.excel.AppPrefs;

public final class AlarmsDismissListenerA implements DialogInterface.OnDismissListener {
    public final AlarmsAndAlertSettingFragment.SettingsDialogOpener owner;

    public AlarmsDismissListenerA(AlarmsAndAlertSettingFragment.SettingsDialogOpener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // This runs on every dismissal, however the dialog was closed, and replaces the whole
        // field rather than merging into it.
        owner.fragment.patientSettings = AppPrefs.getPatientSettings(owner.fragment.getContext());
    }
}
