/*
 * Click handler that closes an ActionDialogHelper and, when a callback was given, runs a
 * QrRetryTaskB built from that callback half a second later.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import app.pairing.QrCallbackArgs;
import app.pairing.QrRetryTaskB;

import java.util.Objects;

public final class ConfirmClickListener implements View.OnClickListener {
    public final ActionDialogHelper dialog;
    public final ActionDialogHelper.DialogActionListener callback;

    public ConfirmClickListener(ActionDialogHelper calendar2, ActionDialogHelper.DialogActionListener callback) {
        this.dialog = calendar2;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        ActionDialogHelper.DialogActionListener callback = this.callback;
        Objects.requireNonNull(dialog);
        // With a null callback the click does nothing and the dialog stays open; the 500 ms delay
        // runs on a Handler tied to the clicking thread's looper.
        if (callback != null) {
            dialog.dismiss();
            QrCallbackArgs args = (QrCallbackArgs)callback;
            new Handler().postDelayed(new QrRetryTaskB(args), 500);

        }
    }
}
