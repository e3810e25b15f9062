/*
 * Screen for notice alerts. onCreateView inflates a themed layout and requires four views to be
 * present before binding them. onViewCreated shows one stored switch state, threeSwitchStatus, and
 * saves it again whenever the user flips that switch. The other bound views are checked for
 * presence but never read in this screen.
 */
package app.alarm.fragments;

import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.export.excel.AppPrefs;
import app.ui.binding.ScrollSwitchHolder;

import com.infinovo.androidmixp3share.R;

public class NoticeAlertFragment extends Fragment {
    public ScrollSwitchHolder binding;
    public PatientSettings settings;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        Context contextThemeWrapper = new ContextThemeWrapper(activity, R.style.StartupStyle);
        LayoutInflater tempInflater = inflater.cloneInContext(contextThemeWrapper);
        // The null parent means no layout parameters from the container are applied. The
        // StartupStyle theme comes from the cloned inflater.
        View root = tempInflater.inflate(R.layout.fragment_notice_alert_setting, null, false);
        // The last ID looked up, which names the missing view in the exception message.
        @IdRes int id;
        missingId:
        {
            id = R.id.high_alarm_lable;
            TextView title = (TextView) root.findViewById(id);
            if (title != null) {
                id = R.id.note_sensor_fault_checkBox;
                SwitchCompat switchCompat = (SwitchCompat) root.findViewById(id);
                if (switchCompat != null) {
                    id = R.id.three_alert_checkBox;
                    SwitchCompat switchView = (SwitchCompat) root.findViewById(id);
                    if (switchView != null) {
                        id = R.id.urgent_low_alarm_lable;
                        TextView urgentLowAlarmLabel = (TextView) root.findViewById(id);
                        if (urgentLowAlarmLabel != null) {
                            // The root must be a ScrollView, or this cast fails.
                            binding = new ScrollSwitchHolder((ScrollView) root, title,
                                    switchCompat, switchView, urgentLowAlarmLabel);
                            return root;
                        }
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. For example, a missing
        // three_alert_checkBox puts that resource name in the message.
        String missingView = "Missing required view with ID: ";
        missingView = missingView.concat(root.getResources().getResourceName(id));
        throw new NullPointerException(missingView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settings = AppPrefs.getPatientSettings(getContext());
        // The state is set before the listener is attached, so showing it does not write to the
        // preferences.
        binding.switchView.setChecked(settings.threeSwitchStatus == 1);
        binding.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The settings are reloaded so that only threeSwitchStatus changes: 1 when checked
                // and 0 when not.
                settings = AppPrefs.getPatientSettings(getContext());
                settings.threeSwitchStatus = isChecked ? 1 : 0;
                AppPrefs.setPatientSettings(getContext(), settings);

            }
        });
    }
}
