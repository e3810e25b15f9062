/*
 * Handles a QR2 error by hiding the progress bar and showing the error text. It then posts
 * HideProgressTask, which hides that text again and calls startScanner after 500 ms.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;

import android.os.Handler;

public class Qr2ErrorConsumer implements g.a.r.e_2 {
    public final QR2Activity activity;

    public Qr2ErrorConsumer(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        this.activity.progressBar.setVisibility(8);
        this.activity.errorText.setVisibility(0);
        new Handler().postDelayed(new HideProgressTask(this), 500L);
    }
}
