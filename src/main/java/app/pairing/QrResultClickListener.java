/*
 * Leaves the second QR screen by handing an Intent for SingleActivity, with from_qr set to 2, to
 * n.b.a.c_2.b().f and then finishing the activity; the first QR screen uses 1, so the two senders
 * can be told apart.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class QrResultClickListener implements View.OnClickListener {
    public final QR2Activity activity;

    public QrResultClickListener(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public final void onClick(View view) {
        Activity current = this.activity;
        Intent intent = new Intent(current, SingleActivity.class);
        intent.putExtra("from_qr", 2);
        n.b.a.c_2.b().f(intent);
        current.finish();
    }
}
