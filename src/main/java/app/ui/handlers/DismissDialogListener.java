/*
 * Closes the snooze-time dialog it was built with when the view it is attached to is clicked.
 */
package app.ui.handlers;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final SnoozeTimeDialog dialog;

    public DismissDialogListener(SnoozeTimeDialog snoozeTimeDialog) {
        this.dialog = snoozeTimeDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
