/*
 * Runnable that calls initCapture on a QRActivity and then resumes its captureManager, in that
 * order.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

public class QrRetryTask implements Runnable {
    public final QRActivity activity;

    public QrRetryTask(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public void run() {
        this.activity.initCapture();
        this.activity.captureManager.resume();
    }
}
