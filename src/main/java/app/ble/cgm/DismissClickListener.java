/*
 * Shared dialog click handler that closes the dialog whichever button was pressed; it holds no
 * state, so the single static instance can serve any dialog.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    public DismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        String str = CGMService.lastRssi;
        dialog.dismiss();
    }
}
