/*
 * Click handler that opens a BgLimitPickerDialog on the fragment's limitView with the arguments
 * 100 and false. It keeps the dialog in the fragment's currentDialog and attaches a
 * SettingsSaveOnDismissListener for the fragment.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.AlarmsAndAlertSettingFragment;
import melsatro.co.uk.infinivocgm.main_fragments.SettingsSaveOnDismissListener;

import android.view.View;

import java.util.Objects;

public final class CalibrationDialogOpener implements View.OnClickListener {
    public final AlarmsAndAlertSettingFragment fragment;

    @Override
    public final void onClick(View view) {
        AlarmsAndAlertSettingFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        // Each click replaces currentDialog with a new picker; a dialog that was already there is
        // not dismissed here.
        fragment.currentDialog = new BgLimitPickerDialog(fragment.getContext(), fragment.binding.limitView, 100, false);
        fragment.currentDialog.show();
        // The dismiss listener is set on the instance just shown, so closing that picker runs the
        // fragment's save step.
        fragment.currentDialog.setOnDismissListener(new SettingsSaveOnDismissListener(fragment));
    }

    public CalibrationDialogOpener(AlarmsAndAlertSettingFragment fragment) {
        this.fragment = fragment;
    }
}
