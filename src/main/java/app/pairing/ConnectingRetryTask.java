/*
 * Runnable that calls initCapture on the QRActivity behind its QrCallbackHolder and then
 * captureManager.resume, in that order.
 */
package app.pairing;

public class ConnectingRetryTask implements Runnable {
    public final QrCallbackHolder holder;

    public ConnectingRetryTask(QrCallbackHolder qrCallbackHolder) {
        this.holder = qrCallbackHolder;
    }

    @Override
    public void run() {
        this.holder.activity.initCapture();
        this.holder.activity.captureManager.resume();
    }
}
