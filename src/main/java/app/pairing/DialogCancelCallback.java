/*
 * Holds the first QR screen so that the failed-sensor dialog shown after a scan timeout has a
 * listener bound to that activity.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

import app.ui.handlers.SensorFailedDialog.SensorFailedListener;

public final class DialogCancelCallback implements SensorFailedListener {
    public final QRActivity activity;

    public DialogCancelCallback(QRActivity qRActivity) {
        this.activity = qRActivity;
    }
}
