/*
 * Screen for the low glucose alarm settings. onCreateView inflates a themed layout, checks that
 * the five required views exist and binds them. onViewCreated loads the patient settings, shows
 * the low alarm threshold and the sound, vibrate and master-switch states, and attaches listeners
 * that save each change. refreshSwitches reads the shared settings field, so it depends on
 * onViewCreated having loaded it.
 */
package app.alarm.fragments;

import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.ui.binding.CheckBoxSwitchBinding;
import app.ui.handlers.BgLimitPickerDialog;

import com.infinovo.androidmixp3share.R;

public class LowAlarmFragment extends Fragment {

    /**
     * Overwritten on every tap of the title, so it refers to the last picker opened.
     */
    public BgLimitPickerDialog thresholdDialog;

    public PatientSettings settings;
    public CheckBoxSwitchBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // The StartupStyle theme applies only to views inflated through the cloned inflater.
        Context contextThemeWrapper = new ContextThemeWrapper(activity, R.style.StartupStyle);
        LayoutInflater tempInflater = inflater.cloneInContext(contextThemeWrapper);
        View root = tempInflater.inflate(R.layout.fragment_low_alarm_setting, null, false);
        // Updated before each lookup so that the exception below can name the first missing view.
        int id;
        missingId:
        {
            id = R.id.low_alarm_lable;
            TextView lowAlarmLable = (TextView) root.findViewById(id);
            if (lowAlarmLable != null) {
                id = R.id.low_alarm_value;
                TextView lowAlarmValue = (TextView) root.findViewById(id);
                if (lowAlarmValue != null) {
                    id = R.id.note_all_checkBox;
                    SwitchCompat noteAllCheckBox = (SwitchCompat) root.findViewById(id);
                    if (noteAllCheckBox != null) {
                        id = R.id.note_sound_checkBox;
                        CheckBox noteSoundCheckBox = (CheckBox) root.findViewById(id);
                        if (noteSoundCheckBox != null) {
                            id = R.id.note_vibrate_checkBox;
                            CheckBox noteVibrateCheckBox = (CheckBox) root.findViewById(id);
                            if (noteVibrateCheckBox != null) {
                                // This cast requires the inflated layout's root to be a
                                // ScrollView.
                                binding = new CheckBoxSwitchBinding(
                                        (ScrollView) root, lowAlarmLable, lowAlarmValue,
                                        noteAllCheckBox, noteSoundCheckBox, noteVibrateCheckBox);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // Control gets here only when a lookup returned null. For example, if low_alarm_value is
        // missing, the message ends with that ID's resource name.
        String missingView = "Missing required view with ID: ";
        missingView = missingView.concat(root.getResources().getResourceName(id));
        throw new NullPointerException(missingView);
    }

    /**
     * Re-applies the stored sound and vibrate values and makes both boxes clickable only while the
     * master switch is on. Turning it off keeps their values and only disables them.
     */
    public final void refreshSwitches(boolean enabledState) {
        binding.firstCheckBox.setChecked(settings.lowalarmsSoundEnabled == 1);
        binding.secondCheckBox.setChecked(settings.lowalarmsVibrateEnabled == 1);
        binding.secondCheckBox.setEnabled(enabledState);
        binding.firstCheckBox.setEnabled(enabledState);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settings = AppPrefs.getPatientSettings(getContext());
        // All the states are set before the listeners below exist, so opening the screen does not
        // trigger a save.
        binding.firstCheckBox.setChecked(settings.lowalarmsSoundEnabled == 1);
        binding.secondCheckBox.setChecked(settings.lowalarmsVibrateEnabled == 1);
        binding.toggleSwitch.setChecked(settings.lowalarmAllSwitchStatus == 1);
        refreshSwitches(settings.lowalarmAllSwitchStatus == 1);
        String unit;
        // Only a unitsOfMeasure of 0 chooses mmol/L, and any other value chooses mg/dL.
        if (settings.unitsOfMeasure == 0){
            unit = getResources().getString(R.string.mmol_L);
        } else {
            unit = getResources().getString(R.string.mg_dL);
        }
        binding.titleText.setText(getResources().getString(R.string.low_alarm_value_lable_content)
                +"（"+unit+"）");
        // The subtitle shows lowThresholdAlarm formatted with format(false).
        binding.subtitleText.setText(new GlucoseUnits.ThresholdFormatter(getContext(),
                settings.lowThresholdAlarm).format(false));

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is created on each tap, pointed at the subtitle with mode 4.
                thresholdDialog = new BgLimitPickerDialog(getContext(),
                        binding.subtitleText, 4, false);
                thresholdDialog.show();

            }
        });
        binding.firstCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reloading before the change means only this one field differs from what is
                // stored.
                settings = AppPrefs.getPatientSettings(getContext());
                settings.lowalarmsSoundEnabled = isChecked ? 1 : 0;
                saveSettings(LowAlarmFragment.this,settings);

            }
        });
        binding.secondCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings = AppPrefs.getPatientSettings(getContext());
                settings.lowalarmsVibrateEnabled = isChecked ? 1 : 0;
                saveSettings(LowAlarmFragment.this,settings);

            }
        });
        binding.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The sub-options are refreshed before the settings are saved, and only the
                // master-switch field changes.
                settings = AppPrefs.getPatientSettings(getContext());
                settings.lowalarmAllSwitchStatus = isChecked ? 1 : 0;
                refreshSwitches(isChecked);
                AppPrefs.setPatientSettings(getContext(), settings);

            }
        });
    }

    /**
     * Saves the settings through the fragment's context. It is used by the sound and vibrate
     * listeners.
     */
    public static void saveSettings(LowAlarmFragment fragment,PatientSettings settings){
        AppPrefs.setPatientSettings(fragment.getContext(),settings);

    }
}
