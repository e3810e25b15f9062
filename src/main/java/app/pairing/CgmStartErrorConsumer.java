/*
 * Handles a failed sensor start on QR2Activity. It hides the progress bar, posts a
 * Qr2StartRetryTask that calls startScanner after 500 ms, and shows a short toast with the start
 * error text.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;

import android.os.Handler;
import android.widget.Toast;

import com.infinovo.androidmixp3share.R;

public class CgmStartErrorConsumer implements g.a.r.e_2 {
    public final QR2Activity activity;

    public CgmStartErrorConsumer(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        this.activity.progressBar.setVisibility(8);
        new Handler().postDelayed(new Qr2StartRetryTask(this), 500L);
        QR2Activity qR2Activity = this.activity;
        Toast.makeText(qR2Activity, qR2Activity.getResources().getString(R.string.startup_start_cgm_error), 0).show();
    }
}
