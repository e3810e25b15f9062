/*
 * Shows the activity's loading dialog, made non-cancelable first so back presses and outside
 * touches cannot close it. A null callback makes the click do nothing, and any other callback must
 * be a Qr2CallbackHolder.
 */
package app.ui.handlers;

import android.view.View;

import app.pairing.Qr2CallbackHolder;

public final class ProgressDialogClickListener implements View.OnClickListener {
    public final CalibrationHost.DialogCallback callback;

    @Override
    public final void onClick(View v) {
        CalibrationHost.DialogCallback callback = this.callback;
        if (callback != null) {
            Qr2CallbackHolder holder = (Qr2CallbackHolder) callback;
            holder.activity.loadingDialog.setCancelable(false);
            holder.activity.loadingDialog.show();
        }
    }

    public ProgressDialogClickListener(CalibrationHost.DialogCallback callback) {
        this.callback = callback;
    }
}
