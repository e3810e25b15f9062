/*
 * Confirms a scanned code. It dismisses the dialog and joins the code and the activity's
 * cgmCopyPin into transmitterSerial. It starts the viewfinder animation, calls captureManager and
 * checks the Bluetooth permission only when that serial is 12 characters long.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.QRActivity;

import android.app.Dialog;
import android.view.View;

import app.pairing.QrCallbackArgs;

public final class QrConfirmClickListener implements View.OnClickListener {
    public final ActionDialogHelper.DialogActionListener callback;
    public final ActionDialogHelper dialog;


    public QrConfirmClickListener(ActionDialogHelper d, ActionDialogHelper.DialogActionListener callback) {

        this.dialog = d;
        this.callback = callback;

    }

    @Override
    public final void onClick(View view) {

        Dialog dialog = this.dialog;
        ActionDialogHelper.DialogActionListener callback = this.callback;
        if (callback != null) {
            dialog.dismiss();
            QrCallbackArgs qrCallbackArgs = (QrCallbackArgs) callback;

            // Example: a 7-character code and a 4-character pin give 7 + 1 + 4 = 12 characters.
            // Any other length still stores the serial but goes no further.
            qrCallbackArgs.activity.transmitterSerial = qrCallbackArgs.code + "-" + qrCallbackArgs.activity.cgmCopyPin;
            if (qrCallbackArgs.activity.transmitterSerial.length() == 12) {
                qrCallbackArgs.activity.viewfinderView.setAnim(true);

                qrCallbackArgs.activity.captureManager.d();

                QRActivity.checkBluetoothPermission(qrCallbackArgs.activity);
            }


        }
    }
}
