/*
 * Runnable that calls initCapture and then captureManager.resume on the QRActivity held in its
 * QrCallbackArgs.
 */
package app.pairing;

public class ReAddRetryTask implements Runnable {
    public final QrCallbackArgs holder;

    public ReAddRetryTask(QrCallbackArgs qrCallbackArgs) {
        this.holder = qrCallbackArgs;
    }

    @Override
    public void run() {
        this.holder.activity.initCapture();
        this.holder.activity.captureManager.resume();
    }
}
