/*
 * Leaves the first QR screen by handing an Intent for SingleActivity to n.b.a.c_2.b().f and then
 * finishing this activity.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public final class PairActivityClickListener implements View.OnClickListener {
    public final QRActivity activity;

    public PairActivityClickListener(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity current = this.activity;
        Intent intent = new Intent(current, SingleActivity.class);
        // The value 1 identifies the first QR screen as the sender; the second screen uses 2.
        intent.putExtra("from_qr", 1);
        n.b.a.c_2.b().f(intent);
        current.finish();
    }
}
