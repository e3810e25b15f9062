/*
 * Passes a click to dismiss on the CalibrationHost it was built with; nothing else happens on
 * click.
 */
package app.ui.handlers;

import android.view.View;

public final class DismissSecondaryDialogListener implements View.OnClickListener {
    public final CalibrationHost calibrationHost;

    public DismissSecondaryDialogListener(CalibrationHost calibrationHost) {
        this.calibrationHost = calibrationHost;
    }

    @Override
    public final void onClick(View view) {
        this.calibrationHost.dismiss();
    }
}
