/*
 * Click handler that creates an AlarmDialog with the fragment's activity and a
 * SettingsFetchCallback. It keeps the dialog in popupDialog, blocks outside-touch closing and
 * shows it.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.AlarmsAndAlertSettingFragment;
import melsatro.co.uk.infinivocgm.main_fragments.SettingsFetchCallback;

import android.view.View;

import java.util.Objects;

public final class SensorPairingDialogOpener implements View.OnClickListener {
    public final AlarmsAndAlertSettingFragment fragment;

    @Override
    public final void onClick(View view) {
        AlarmsAndAlertSettingFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Each click builds a new dialog and replaces popupDialog; an earlier dialog is not
        // dismissed here.
        fragment.popupDialog = new AlarmDialog(fragment.getActivity(), new SettingsFetchCallback(fragment));
        fragment.popupDialog.setCanceledOnTouchOutside(false);
        fragment.popupDialog.show();
    }

    public SensorPairingDialogOpener(AlarmsAndAlertSettingFragment fragment) {
        this.fragment = fragment;
    }
}
