/*
 * Opens the low-alarm snooze picker when its view is clicked. Each click builds a new
 * SnoozeTimeDialog in mode 1 with a SettingsReloadCallback for the fragment, stores it in the
 * fragment's snoozeDialog field in place of any earlier one, turns off outside-touch cancelling
 * and shows it.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.AlarmsAndAlertSettingFragment;
import melsatro.co.uk.infinivocgm.main_fragments.AlarmsAndAlertSettingFragment.SettingsReloadCallback;

import android.view.View;

public final class AlarmSettingClickListener implements View.OnClickListener {
    public final AlarmsAndAlertSettingFragment fragment;

    @Override
    public final void onClick(final View view) {
        AlarmsAndAlertSettingFragment fragment = this.fragment;
        // mode 1: low alarm snooze time
        (fragment.snoozeDialog = new SnoozeTimeDialog(fragment.getActivity(), 1, new SettingsReloadCallback(fragment))).setCanceledOnTouchOutside(false);
        fragment.snoozeDialog.show();
    }

    public AlarmSettingClickListener(final AlarmsAndAlertSettingFragment fragment) {
        this.fragment = fragment;
    }
}
