package melsatro.co.uk.infinivocgm.main_fragments;

import app.ui.handlers.BgRangeDialog;

// After the target range is saved, the alarm settings page reads the settings again and stores the thresholds.
public class SettingsFetchCallback implements BgRangeDialog.OnRangeSavedListener {
    public final AlarmsAndAlertSettingFragment fragment;

    public SettingsFetchCallback(AlarmsAndAlertSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSaved() {
        fragment.saveSettings();
    }
}
