/*
 * Runnable posted after a failed sensor start; it calls startScanner on the activity held by its
 * CgmStartErrorConsumer.
 */
package app.pairing;

public class Qr2StartRetryTask implements Runnable {
    public final CgmStartErrorConsumer holder;

    public Qr2StartRetryTask(CgmStartErrorConsumer cgmStartErrorConsumer) {
        this.holder = cgmStartErrorConsumer;
    }

    @Override
    public void run() {
        this.holder.activity.startScanner();
    }
}
