/*
 * Closes the held ActionDialogHelper on any click; the clicked view is ignored, so one instance
 * can serve several views.
 */
package app.ui.handlers;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final ActionDialogHelper dialog;

    public DismissClickListener(ActionDialogHelper contextScalingGestureListener) {
        this.dialog = contextScalingGestureListener;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }


}
