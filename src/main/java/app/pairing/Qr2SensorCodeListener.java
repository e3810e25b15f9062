/*
 * SensorCodeDialog sensor code listener that holds the QR2Activity passed to its constructor.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;

import app.ui.handlers.SensorCodeDialog;

public class Qr2SensorCodeListener implements SensorCodeDialog.SensorCodeListener {
    public final QR2Activity activity;

    public Qr2SensorCodeListener(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }
}
