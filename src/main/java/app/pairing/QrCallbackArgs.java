/*
 * ReAddSensorDialog listener carrying a QRActivity and a code string; ReAddRetryTask reaches the
 * activity through it.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

import app.ui.handlers.ReAddSensorDialog;

public class QrCallbackArgs implements ReAddSensorDialog.ReAddListener {
    public final QRActivity activity;
    public final String code;

    public QrCallbackArgs(QRActivity qRActivity, String str) {
        this.activity = qRActivity;
        this.code = str;
    }
}
