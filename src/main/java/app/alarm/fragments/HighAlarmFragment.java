/*
 * Screen for the high glucose alarm settings. onCreateView inflates a themed layout, checks that
 * every required view exists and wraps them in a binding. onViewCreated loads the patient
 * settings, fills in the labels and checkbox states and then attaches listeners. Each change
 * reloads the stored settings, changes one field and writes them back. The settings field is
 * shared between refreshSwitches and the listeners, so refreshSwitches needs onViewCreated to have
 * run first.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.ui.binding.SwitchCheckBinding;
import app.ui.handlers.BgLimitPickerDialog;

import com.infinovo.androidmixp3share.R;

public class HighAlarmFragment extends Fragment {

    /**
     * Replaced each time a threshold label is tapped, so it holds only the most recently opened
     * picker.
     */
    public BgLimitPickerDialog thresholdDialog;
    public PatientSettings settings;
    public SwitchCheckBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // Wrapping the activity in StartupStyle makes the cloned inflater apply that theme to this
        // layout, whatever the activity theme is.
        Context contextThemeWrapper = new ContextThemeWrapper(activity, R.style.StartupStyle);
        LayoutInflater tempInflater = inflater.cloneInContext(contextThemeWrapper);
        // The parent is null, so the container's layout parameters are not applied to the root.
        View root = tempInflater.inflate(R.layout.fragment_high_reading, null, false);
        // Holds the ID of the view being looked up, so that if the chain stops, the error names
        // the first view that was missing.
        int id;
        missingId:
        {
            id = R.id.high_alarm_lable;
            TextView highAlarmLable = (TextView) root.findViewById(id);
            if (highAlarmLable != null) {
                id = R.id.high_alarm_value;
                TextView highAlarmValue = (TextView) root.findViewById(id);
                if (highAlarmValue != null) {
                    id = R.id.high_limit_lable;
                    TextView highLimitLable = (TextView) root.findViewById(id);
                    if (highLimitLable != null) {
                        id = R.id.high_limit_value;
                        TextView highLimitValue = (TextView) root.findViewById(id);
                        if (highLimitValue != null) {
                            id = R.id.layout_high_value;
                            ConstraintLayout layoutHighValue = (ConstraintLayout) root.findViewById(id);
                            if (layoutHighValue != null) {
                                id = R.id.note_all_checkBox;
                                SwitchCompat noteAllCheckBox = (SwitchCompat) root.findViewById(id);
                                if (noteAllCheckBox != null) {
                                    id = R.id.note_sound_checkBox;
                                    CheckBox noteSoundCheckBox = (CheckBox) root.findViewById(id);
                                    if (noteSoundCheckBox != null) {
                                        id = R.id.note_vibrate_checkBox;
                                        CheckBox noteVibrateCheckBox = (CheckBox) root.findViewById(id);
                                        if (noteVibrateCheckBox != null) {
                                            // The layout root must be a ScrollView, because this
                                            // cast fails otherwise. The binding is how the later
                                            // methods reach these views.
                                            binding = new SwitchCheckBinding((ScrollView) root, highAlarmLable,
                                                    highAlarmValue, highLimitLable, highLimitValue,
                                                    layoutHighValue, noteAllCheckBox, noteSoundCheckBox,
                                                    noteVibrateCheckBox);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null. For example, if
        // note_sound_checkBox is absent, id still holds that ID and its resource name is added to
        // the message.
        String missingView = "Missing required view with ID: ";
        missingView = missingView.concat(root.getResources().getResourceName(id));
        throw new NullPointerException(missingView);
    }

    /**
     * Shows the stored sound and vibrate choices and enables both boxes only when enabledState is
     * true. Turning the master switch off greys out the boxes but keeps their checked values.
     * settings must already be loaded.
     */
    public final void refreshSwitches(boolean enabledState) {
        binding.firstCheckBox.setChecked(settings.highalarmsSoundEnabled == 1);
        binding.secondCheckBox.setChecked(settings.highalarmsVibrateEnabled == 1);
        binding.secondCheckBox.setEnabled(enabledState);
        binding.firstCheckBox.setEnabled(enabledState);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settings = AppPrefs.getPatientSettings(getContext());
        // The checked states are set before any listener is attached, so filling the screen does
        // not write anything back to the preferences.
        binding.firstCheckBox.setChecked(settings.highalarmsSoundEnabled == 1);
        binding.secondCheckBox.setChecked(settings.highalarmsVibrateEnabled == 1);
        binding.toggleSwitch.setChecked(settings.highalarmAllSwitchStatus == 1);
        refreshSwitches(settings.highalarmAllSwitchStatus == 1);
        String unit;
        // A unitsOfMeasure of 0 chooses the mmol/L unit string, and any other value chooses mg/dL.
        // The unit is then added to both labels inside full-width parentheses.
        if (settings.unitsOfMeasure == 0){
            unit = getResources().getString(R.string.mmol_L);
        } else {
            unit = getResources().getString(R.string.mg_dL);
        }
        binding.labelThree.setText(getResources().getString(R.string.high_value_lable_content)+
                "（"+unit+"）");
        binding.labelOne.setText(getResources().getString(R.string.high_alarm_lable_content)+
                "（"+unit+"）");
        // format(false) is applied to highThreshold in labelFour and to highThresholdAlarm in
        // labelTwo, so each label shows a different stored threshold.
        binding.labelFour.setText(new GlucoseUnits.ThresholdFormatter(getContext(),
                settings.highThreshold).format(false));
        binding.labelTwo.setText(new GlucoseUnits.ThresholdFormatter(getContext(),
                settings.highThresholdAlarm).format(false));

        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new picker aimed at labelFour with mode 1. The labelOne tap
                // below uses labelTwo and mode 2.
                thresholdDialog = new BgLimitPickerDialog(getContext(),
                        binding.labelFour, 1, false);
                thresholdDialog.show();
            }
        });
        binding.labelOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thresholdDialog = new BgLimitPickerDialog(getContext(),
                        binding.labelTwo, 2, false);
                thresholdDialog.show();
            }
        });
        binding.firstCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The settings are reloaded before the one field is changed, so a change saved
                // elsewhere since the screen opened is not overwritten with an old copy.
                settings = AppPrefs.getPatientSettings(getContext());
                settings.highalarmsSoundEnabled = isChecked ? 1 : 0;
                saveSettings(HighAlarmFragment.this,settings);
            }
        });
        binding.secondCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings = AppPrefs.getPatientSettings(getContext());
                settings.highalarmsVibrateEnabled = isChecked ? 1 : 0;
                saveSettings(HighAlarmFragment.this,settings);
            }
        });
        binding.toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the checkbox listeners, this one updates the enabled state of the
                // sub-options before it saves. Only the master-switch field changes in the stored
                // settings.
                settings = AppPrefs.getPatientSettings(getContext());
                settings.highalarmAllSwitchStatus = isChecked ? 1 : 0;
                refreshSwitches(isChecked);
                AppPrefs.setPatientSettings(getContext(), settings);

            }
        });
    }
    /**
     * Saves the settings through the given fragment's context. Both checkbox listeners call it
     * with this fragment.
     */
    public static void saveSettings(HighAlarmFragment fragment,PatientSettings settings){
        AppPrefs.setPatientSettings(fragment.getContext(),settings);

    }

}
