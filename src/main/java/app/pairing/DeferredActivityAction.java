/*
 * Calls restartScan on the second QR screen when run; DelayedCodeDialogCallback posts it to resume
 * scanning after a delay.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;

public class DeferredActivityAction implements Runnable {
    public final QR2Activity activity;

    public DeferredActivityAction(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public void run() {
        this.activity.restartScan();
    }
}
