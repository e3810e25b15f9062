/*
 * Captures a service and a message so the toast can be shown when the runnable runs, on whichever
 * thread runs it.
 */
package app.ble.battery;

import melsatro.co.uk.infinivocgm.bg_service.toolbox.BleProfileService;

import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final BleProfileService service;
    public final String text;

    public ToastRunnable(BleProfileService bleProfileService, String str) {
        this.service = bleProfileService;
        this.text = str;
    }

    @Override
    public final void run() {
        BleProfileService context = this.service;
        String str = this.text;
        // A duration of 0 is Toast.LENGTH_SHORT, and the service serves as the Context.
        Toast.makeText(context, str, 0).show();
    }
}
