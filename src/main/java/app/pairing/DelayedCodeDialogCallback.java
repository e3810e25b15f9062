/*
 * When the sensor error dialog on the second QR screen is confirmed, this waits 500 ms on the
 * calling thread's looper and then restarts scanning through DeferredActivityAction.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;

import android.os.Handler;

import app.ui.handlers.SensorErrorDialog.SensorErrorListener;

public final class DelayedCodeDialogCallback implements SensorErrorListener {
    public final QR2Activity activity;

    public DelayedCodeDialogCallback(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public final void onConfirm() {
        QR2Activity qR2Activity = this.activity;
        new Handler().postDelayed(new DeferredActivityAction(qR2Activity), 500L);
    }
}
