/*
 * Click handler that toggles the settings fragment's expandable section.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;

import android.view.View;

public final class VisibilityToggleListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public VisibilityToggleListener(SettingsFragment oneTimeTask) {
        this.fragment = oneTimeTask;
    }

    @Override public final void onClick(View view) {
        // Shows the section when it is hidden and hides it otherwise.
        View section = this.fragment.binding.expandableSection;
        // Each click reads the current visibility, so no separate flag is kept; INVISIBLE counts
        // as shown and becomes GONE.
        section.setVisibility(section.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

}
