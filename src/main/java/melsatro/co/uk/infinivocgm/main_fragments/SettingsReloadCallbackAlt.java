package melsatro.co.uk.infinivocgm.main_fragments;

import app.ui.handlers.SnoozeTimeDialog;

// After a snooze time is chosen, the alarm settings page shows it.
public class SettingsReloadCallbackAlt implements SnoozeTimeDialog.OnSnoozeListener {
    public final AlarmsAndAlertSettingFragment fragment;

    public SettingsReloadCallbackAlt(AlarmsAndAlertSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSnoozed() {
        fragment.reloadSettings();
    }
}
