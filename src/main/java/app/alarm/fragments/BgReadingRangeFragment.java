/*
 * Shows the patient's low and high glucose thresholds as one "low-high" text and opens an
 * AlarmDialog when that row is tapped. onCreateView inflates the layout and builds rangeBinding.
 * onViewCreated then loads settings from PrefsHelper, fills the text and installs
 * RangeDialogClickListener, so settings and rangeBinding are both set before updateRangeText first
 * runs. After the dialog saves, RangeDialogCallback reloads settings and calls updateRangeText
 * again.
 */
package app.alarm.fragments;

import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.ui.binding.ScrollFormBinding;
import app.cgm.core.main.dialog.AlarmDialog;
import app.export.excel.GlucoseUnits;
import app.export.excel.PrefsHelper;

import com.infinovo.androidmixp3share.R;

public class BgReadingRangeFragment extends Fragment {
  public PatientSettings settings;
  public ScrollFormBinding rangeBinding;
  public AlarmDialog dialog;


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LayoutInflater layoutInflater = inflater.cloneInContext(new d.b.f.c_2(getActivity(), R.style.StartupStyle));
    View view = layoutInflater.inflate(R.layout.fragment_bg_reading_range, null, false);
    // missingId is moved forward before each lookup, so if a view is absent the exception names
    // the first ID that was not found.
    int missingId = R.id.layout_range;
    ConstraintLayout rangeLayout = (ConstraintLayout) view.findViewById(R.id.layout_range);
    if (rangeLayout != null) {
      missingId = R.id.target_lable;
      TextView targetLabel = (TextView) view.findViewById(R.id.target_lable);
      if (targetLabel != null) {
        missingId = R.id.target_lable_value;
        TextView targetLabelValue = (TextView) view.findViewById(R.id.target_lable_value);
        if (targetLabelValue != null) {
          // The cast requires the layout's root to be a ScrollView; any other root type throws
          // ClassCastException here.
          ScrollView root = (ScrollView) view;
          rangeBinding = new ScrollFormBinding(root, rangeLayout, targetLabel, targetLabelValue);
          return root;
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final void updateRangeText() {
    // Both thresholds go through the same formatter with false, so formatted values such as "4"
    // and "10" give the text "4-10".
    String low = new GlucoseUnits.ThresholdFormatter(getContext(), settings.lowThreshold).format(false);
    String high = new GlucoseUnits.ThresholdFormatter(getContext(), settings.highThreshold).format(false);
    rangeBinding.titleText.setText(low+"-"+high);
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    // Settings are read fresh on every view creation, so a recreated view shows the stored
    // thresholds and not ones held from earlier.
    settings = PrefsHelper.getPatientSettings(getContext());
    updateRangeText();
    rangeBinding.contentLayout.setOnClickListener(new RangeDialogClickListener(this));
  }
}
