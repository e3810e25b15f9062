/*
 * Builds the alarm settings page in code as a column of rows, each a title with a value text on
 * the right, and keeps the value views in a Binding. A row click goes to its listener. The three
 * limit openers here share openLimitDialog, which stores the new picker in currentDialog and hands
 * it back so each opener can attach its own dismiss listener. reloadSettings reads PatientSettings
 * from AppPrefs and writes every value view, so it needs onCreateView to have run first.
 * saveSettings reloads and then stores the thresholds off the main thread.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.export.excel.AppPrefs;
import app.ui.handlers.AlarmDialog;
import app.ui.handlers.AlarmSettingClickListener;
import app.ui.handlers.AlarmsDismissListenerA;
import app.ui.handlers.AlarmsDismissListenerB;
import app.ui.handlers.AlarmsDismissListenerC;
import app.ui.handlers.BgLimitPickerDialog;
import app.ui.handlers.CalibrationDialogOpener;
import app.ui.handlers.SaveThresholdsTask;
import app.ui.handlers.SensorPairingDialogOpener;
import app.ui.handlers.SnoozeTimeDialog;
import com.infinovo.androidmixp3share.R;
import io.reactivex.schedulers.Schedulers;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;

// Alarms and alerts: glucose unit, target range, low/high limits, alarm values and the low/high snooze times.
// Each row opens its picker dialog; when a dialog closes the settings are read again and the rows show the new values.
public class AlarmsAndAlertSettingFragment extends Fragment {

    /**
     * Holds the value views returned by addRow, one per row; limitView shows only the unit name
     * and rangeView shows the low and high threshold together.
     */
    public static final class Binding {
        public TextView limitView;
        public TextView rangeView;
        public TextView lowLimitView;
        public TextView highAlarmView;
        public TextView lowAlarmView;
        public TextView lowSnoozeView;
        public TextView highSnoozeView;
    }

    /**
     * Null until onCreateView runs; reloadSettings checks it before touching any view.
     */
    public Binding binding;
    /**
     * Replaced on each reload; format reads it, so it must be set before any value is formatted.
     */
    public PatientSettings patientSettings;
    /**
     * The limit picker most recently opened by openLimitDialog; each open replaces it.
     */
    public BgLimitPickerDialog currentDialog;
    public AlarmDialog popupDialog;
    public SnoozeTimeDialog snoozeDialog;
    public SnoozeTimeDialog tipDialog;

    // after a snooze time is chosen, the page shows it
    public static final class SettingsReloadCallback implements SnoozeTimeDialog.OnSnoozeListener {
        public final AlarmsAndAlertSettingFragment fragment;

        public SettingsReloadCallback(AlarmsAndAlertSettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSnoozed() {
            fragment.reloadSettings();
        }
    }

    // opens the low limit picker
    public static final class SettingsDialogOpener implements View.OnClickListener {
        public final AlarmsAndAlertSettingFragment fragment;

        public SettingsDialogOpener(AlarmsAndAlertSettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // openLimitDialog shows the picker before returning it, so the dismiss listener is
            // attached to an already open dialog.
            fragment.openLimitDialog(fragment.binding.lowLimitView, 0).setOnDismissListener(new AlarmsDismissListenerA(this));
        }
    }

    // opens the high alarm value picker
    public static final class AlarmDialogOpener implements View.OnClickListener {
        public final AlarmsAndAlertSettingFragment fragment;

        public AlarmDialogOpener(AlarmsAndAlertSettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // Same path as the low limit row, with the high alarm value view and mode 2.
            fragment.openLimitDialog(fragment.binding.highAlarmView, 2).setOnDismissListener(new AlarmsDismissListenerB(this));
        }
    }

    // opens the low alarm value picker
    public static final class AlertDialogOpener implements View.OnClickListener {
        public final AlarmsAndAlertSettingFragment fragment;

        public AlertDialogOpener(AlarmsAndAlertSettingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // Same path again, with the low alarm value view and mode 4.
            fragment.openLimitDialog(fragment.binding.lowAlarmView, 4).setOnDismissListener(new AlarmsDismissListenerC(this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before the addRow results are stored; rows appear top to bottom
        // in this order.
        binding = new Binding();
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The value texts stay empty here; onResume fills them through reloadSettings.
        binding.limitView = addRow(root, R.string.unit_set_title, new CalibrationDialogOpener(this));
        binding.rangeView = addRow(root, R.string.target_range_title, new SensorPairingDialogOpener(this));
        binding.lowLimitView = addRow(root, R.string.settings_low_limit, new SettingsDialogOpener(this));
        binding.highAlarmView = addRow(root, R.string.high_alarm_set_title, new AlarmDialogOpener(this));
        binding.lowAlarmView = addRow(root, R.string.low_alarm_set_title, new AlertDialogOpener(this));
        binding.lowSnoozeView = addRow(root, R.string.string_low_snooze_title, new AlarmSettingClickListener(this));
        // Fully qualified because this AlarmDialogOpener is the handlers class, not the nested
        // opener of the high alarm row.
        binding.highSnoozeView = addRow(root, R.string.string_high_snooze_title, new app.ui.handlers.AlarmDialogOpener(this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading on every resume shows changes made while the page was not in front.
        reloadSettings();
    }

    public TextView addRow(LinearLayout root, int titleRes, View.OnClickListener listener) {
        Context context = root.getContext();
        TextView title = new TextView(context);
        title.setText(titleRes);
        TextView value = new TextView(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 lets the title take the spare width, which pushes the value text
        // to the row's right end.
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(value);
        // The whole row takes the click, not only the value text.
        row.setOnClickListener(listener);
        root.addView(row);
        return value;
    }

    public BgLimitPickerDialog openLimitDialog(TextView target, int mode) {
        // Each call builds a new picker; the earlier one is only dropped from the field, not
        // dismissed here.
        currentDialog = new BgLimitPickerDialog(getContext(), target, mode, false);
        currentDialog.show();
        return currentDialog;
    }

    // reads the stored settings again and shows them
    public void reloadSettings() {
        Context context = getContext();
        // Dialog callbacks also call this, and they can come when there is no view or no context;
        // then nothing is read or shown.
        if (context == null || binding == null) {
            return;
        }
        patientSettings = AppPrefs.getPatientSettings(context);
        // unitsOfMeasure 0 means mmol/L; any other value shows mg/dL.
        String unit = getString(patientSettings.unitsOfMeasure == 0 ? R.string.mmol_L : R.string.mg_dL);
        binding.limitView.setText(unit);
        binding.rangeView.setText(format(patientSettings.lowThreshold) + " - " + format(patientSettings.highThreshold) + " " + unit);
        binding.lowLimitView.setText(format(patientSettings.lowThreshold) + " " + unit);
        binding.highAlarmView.setText(format(patientSettings.highThresholdAlarm) + " " + unit);
        binding.lowAlarmView.setText(format(patientSettings.lowThresholdAlarm) + " " + unit);
        // Snooze minutes come from their own keys, not from PatientSettings, and default to 30 for
        // low and 60 for high when unset.
        binding.lowSnoozeView.setText(AppPrefs.getInt2(context, "low_alarm_minute", 30) + "");
        binding.highSnoozeView.setText(AppPrefs.getInt2(context, "high_alarm_minute", 60) + "");
    }

    public String format(float mmol) {
        // Thresholds are kept in mmol/L. For mg/dL they are multiplied by 18 and rounded, so 3.9
        // becomes 70.2 and shows as 70; in mmol/L, 3.9 shows as is.
        return patientSettings.unitsOfMeasure == 0 ? String.valueOf(mmol) : String.valueOf(Math.round(mmol * 18));
    }

    // stores the thresholds in the database too, for the upload
    public void saveSettings() {
        // Reloading first means the values a dialog just wrote are saved, not stale ones.
        reloadSettings();
        // Still null if reloadSettings has never got past its guard; then nothing is saved.
        if (patientSettings != null) {
            // The task runs on the io scheduler, off the main thread, and is given the application
            // context, which outlives the fragment.
            Schedulers.io().scheduleDirect(new SaveThresholdsTask(this, getContext().getApplicationContext(), patientSettings));
        }
    }
}
