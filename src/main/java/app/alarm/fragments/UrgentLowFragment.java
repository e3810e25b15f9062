/*
 * Read-only screen for the urgent low alarm. onCreateView inflates a themed layout, checks that
 * four views are present and binds them. onViewCreated loads the patient settings and shows the
 * urgent low threshold with a label that names the glucose unit. No listeners are attached, so
 * nothing on this screen is saved back.
 */
package app.alarm.fragments;

import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import app.ui.binding.ScrollContentBinding;

import com.infinovo.androidmixp3share.R;

public class UrgentLowFragment extends Fragment {

    public PatientSettings settings;
    public ScrollContentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Context contextThemeWrapper = new ContextThemeWrapper(activity, R.style.StartupStyle);
        LayoutInflater tempInflater = inflater.cloneInContext(contextThemeWrapper);
        // The cloned inflater applies StartupStyle. Because the parent is null, no container
        // layout parameters are used.
        View root = tempInflater.inflate(R.layout.fragment_urgent_low_setting, null, false);
        // Holds the ID of the current lookup, so the exception below reports the first missing
        // view.
        int id;
        missingId:
        {
            id = R.id.high_alarm_lable;
            TextView highAlarm = (TextView) root.findViewById(id);
            if (highAlarm != null) {
                id = R.id.note_all_checkBox;
                SwitchCompat allCheckBox = (SwitchCompat) root.findViewById(id);
                if (allCheckBox != null) {
                    id = R.id.urgent_low_alarm_lable;
                    TextView urgentLowAlarmLabel = (TextView) root.findViewById(id);
                    if (urgentLowAlarmLabel != null) {
                        id = R.id.urgent_low_alarm_value;
                        TextView urgentLowAlarmValue = (TextView) root.findViewById(id);
                        if (urgentLowAlarmValue != null) {
                            // This cast requires the layout's root to be a ScrollView.
                            binding = new ScrollContentBinding((ScrollView) root, highAlarm, allCheckBox,
                                    urgentLowAlarmLabel, urgentLowAlarmValue);
                            return root;
                        }
                    }
                }
            }
        }
        // Only reached when one of the lookups returned null. For example, a missing
        // urgent_low_alarm_value is named in the message by its resource name.
        String missingView = "Missing required view with ID: ";
        missingView = missingView.concat(root.getResources().getResourceName(id));
        throw new NullPointerException(missingView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settings = AppPrefs.getPatientSettings(getContext());
        String unit;
        // A unitsOfMeasure of 0 chooses the mmol/L string, and anything else chooses mg/dL.
        if (settings.unitsOfMeasure == 0){
            unit = getResources().getString(R.string.mmol_L);
        } else {
            unit = getResources().getString(R.string.mg_dL);
        }
        // Shows urgentLowThreshold as formatted by ThresholdFormatter with format(false).
        binding.subtitle.setText(new GlucoseUnits.ThresholdFormatter(getContext(),
                settings.urgentLowThreshold).format(false));
        // The unit is added in full-width parentheses after the label text.
        binding.title.setText(getResources().getString(R.string.urgent_low_value_lable_content)
                +"（"+unit+"）");

    }
}
