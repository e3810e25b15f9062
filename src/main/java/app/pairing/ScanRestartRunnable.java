/*
 * Resets the first QR screen's scan state and then calls a() on its capture manager, in that
 * order, each time it is run.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

public class ScanRestartRunnable implements Runnable {
    public final QRActivity activity;

    public ScanRestartRunnable(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public void run() {
        QRActivity qRActivity = this.activity;
        qRActivity.resetScanState();
        this.activity.captureManager.a();
    }
}
