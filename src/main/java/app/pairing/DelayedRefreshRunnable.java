/*
 * Resets the first QR screen's scan state and then calls a() on its capture manager; this is
 * posted 500 ms after location permission is granted while Bluetooth is off.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

public final class DelayedRefreshRunnable implements Runnable {
    public final QRActivity activity;

    public DelayedRefreshRunnable(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public final void run() {
        QRActivity qRActivity = this.activity;
        qRActivity.resetScanState();
        qRActivity.captureManager.a();
    }
}
