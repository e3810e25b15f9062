/*
 * Click handler that switches the settings radio group between shown and gone.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;

import android.view.View;
import android.widget.RadioGroup;

public final class SensorGroupToggle implements View.OnClickListener {
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        RadioGroup group = fragment.binding.radioGroup;
        // 8 is View.GONE and 0 is View.VISIBLE. Any state other than GONE, including INVISIBLE
        // (4), becomes GONE.
        int visibility = group.getVisibility() == 8 ? 0 : 8;
        group.setVisibility(visibility);
    }

    public SensorGroupToggle(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
