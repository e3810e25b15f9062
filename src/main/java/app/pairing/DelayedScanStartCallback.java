/*
 * When the sensor error dialog on the first QR screen is confirmed, this posts a QrRetryTask for
 * that activity to run 500 ms later on the current thread's looper.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

import android.os.Handler;

import app.ui.handlers.SensorErrorDialog.SensorErrorListener;

public final class DelayedScanStartCallback implements SensorErrorListener {
    public final QRActivity activity;

    public DelayedScanStartCallback(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public final void onConfirm() {
        QRActivity qRActivity = this.activity;
        new Handler().postDelayed(new QrRetryTask(qRActivity), 500L);
    }
}
