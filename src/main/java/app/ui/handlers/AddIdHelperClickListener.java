/*
 * Shows a help dialog on click, built from the cgm_add_id_helper_dialog layout with an OK button
 * wired to DismissClickListener.INSTANCE, using the activity held by the callback. When the
 * callback is null, the click does nothing.
 */
package app.ui.handlers;

import android.view.View;

import app.pairing.DismissClickListener;
import app.pairing.Qr2CallbackHolder;

import com.infinovo.androidmixp3share.R;

public final class AddIdHelperClickListener implements View.OnClickListener {
    public final CalibrationHost.DialogCallback callback;

    @Override
    public final void onClick(View v) {
        CalibrationHost.DialogCallback callback = this.callback;
        if (callback != null) {
            // The cast assumes the callback is a Qr2CallbackHolder. Any other DialogCallback
            // implementation throws ClassCastException here.
            Qr2CallbackHolder holder = (Qr2CallbackHolder) callback;
            d.b.c.h_2.a builder = new d.b.c.h_2.a(holder.activity, R.style.AlertDialogTheme);
            builder.g(R.layout.cgm_add_id_helper_dialog);
            builder.e(R.string.ok, DismissClickListener.INSTANCE);
            builder.i();
        }
    }

    public AddIdHelperClickListener(CalibrationHost.DialogCallback callback) {
        this.callback = callback;
    }
}
