/*
 * Runnable that calls startScanner on the QR2Activity given to its constructor.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;

public class Qr2RetryTask implements Runnable {
    public final QR2Activity activity;

    public Qr2RetryTask(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public void run() {
        this.activity.startScanner();
    }
}
