/*
 * Dismissing a dialog opened through the fragment's alarm opener makes the fragment re-read the
 * patient settings from stored preferences, so the fragment's copy picks up what the dialog wrote.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.AlarmsAndAlertSettingFragment;

import android.content.DialogInterface;

import app.export.excel.AppPrefs;

public final class AlarmsDismissListenerB implements DialogInterface.OnDismissListener {
    public final AlarmsAndAlertSettingFragment.AlarmDialogOpener owner;

    public AlarmsDismissListenerB(AlarmsAndAlertSettingFragment.AlarmDialogOpener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The field is overwritten with a fresh read each time, whether the dialog closed by a
        // button or by cancel.
        owner.fragment.patientSettings = AppPrefs.getPatientSettings(owner.fragment.getContext());
    }
}
