/*
 * Handles a dialog button click. When a callback is present, it dismisses the dialog and runs
 * QrRetryTaskB with that callback 500 ms later; when the callback is null, the click does nothing.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import app.pairing.QrCallbackArgs;
import app.pairing.QrRetryTaskB;

public final class DialogOkClickListener implements View.OnClickListener {
    public final ActionDialogHelper dialog;
    public final ActionDialogHelper.DialogActionListener callback;

    public DialogOkClickListener(ActionDialogHelper dialog, ActionDialogHelper.DialogActionListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {

        Dialog dialog = this.dialog;
        ActionDialogHelper.DialogActionListener callback = this.callback;
        if (callback != null) {
            dialog.dismiss();
            // The callback must be a QrCallbackArgs, or this cast throws ClassCastException after
            // the dialog is already gone.
            new Handler().postDelayed(new QrRetryTaskB((QrCallbackArgs) callback), 500L);
        }
    }
}
