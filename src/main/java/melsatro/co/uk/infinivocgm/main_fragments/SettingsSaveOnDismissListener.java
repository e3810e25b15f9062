package melsatro.co.uk.infinivocgm.main_fragments;

import android.content.DialogInterface;

// When the unit picker closes, the alarm settings page reads the settings again and stores the thresholds.
public class SettingsSaveOnDismissListener implements DialogInterface.OnDismissListener {
    public final AlarmsAndAlertSettingFragment fragment;

    public SettingsSaveOnDismissListener(AlarmsAndAlertSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        fragment.saveSettings();
    }
}
