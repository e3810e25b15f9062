/*
 * ConnectingDialog listener carrying the QRActivity that ConnectingRetryTask reaches through it.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

import app.ui.handlers.ConnectingDialog;

public class QrCallbackHolder implements ConnectingDialog.ConnectingListener {
    public final QRActivity activity;

    public QrCallbackHolder(QRActivity qRActivity) {
        this.activity = qRActivity;
    }
}
