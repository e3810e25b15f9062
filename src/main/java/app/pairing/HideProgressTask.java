/*
 * Runnable posted after a QR2 error. It sets the activity's error text to GONE and then calls
 * startScanner.
 */
package app.pairing;

public class HideProgressTask implements Runnable {
    public final Qr2ErrorConsumer holder;

    public HideProgressTask(Qr2ErrorConsumer qr2ErrorConsumer) {
        this.holder = qr2ErrorConsumer;
    }

    @Override
    public void run() {
        this.holder.activity.errorText.setVisibility(8);
        this.holder.activity.startScanner();
    }
}
