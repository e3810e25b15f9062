/*
 * Click handler that builds a SnoozeTimeDialog for the fragment and stores it in the fragment's
 * tipDialog field, so the fragment holds the open dialog. It then blocks closing by an outside
 * touch and shows the dialog.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.AlarmsAndAlertSettingFragment;
import melsatro.co.uk.infinivocgm.main_fragments.SettingsReloadCallbackAlt;

import android.view.View;

import java.util.Objects;

public final class AlarmDialogOpener implements View.OnClickListener {
    public final AlarmsAndAlertSettingFragment fragment;

    @Override
    public final void onClick(View view) {
        AlarmsAndAlertSettingFragment fragment = this.fragment;
        // Fails with a NullPointerException before any dialog is built if the handler was created
        // with a null fragment.
        Objects.requireNonNull(fragment);
        fragment.tipDialog = new SnoozeTimeDialog(fragment.getActivity(), 2, new SettingsReloadCallbackAlt(fragment));
        fragment.tipDialog.setCanceledOnTouchOutside(false);
        fragment.tipDialog.show();
    }

    public AlarmDialogOpener(AlarmsAndAlertSettingFragment fragment) {
        this.fragment = fragment;
    }
}
