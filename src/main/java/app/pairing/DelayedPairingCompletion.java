/*
 * Finishes pairing without a Bluetooth scan. After two chained 400 ms delays it unlocks capture,
 * closes the connecting dialog, cancels the scan timeout and stores a transmitter id built from
 * the serial. It then hands control back to SingleActivity with open_main set.
 * LocationPermissionCallback posts it for the test serial, and that post adds its own 400 ms
 * delay.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;

import app.export.excel.AppPrefs;

import com.infinovo.androidmixp3share.R;

public class DelayedPairingCompletion implements Runnable {
    public final QRActivity activity;

    public DelayedPairingCompletion(QRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.captureLocked = false;
                        Dialog dialog = activity.bluetoothDialog;
                        if (dialog != null) dialog.dismiss();
                        activity.statusNotifier.updateNotification(activity.getString(R.string.notification_transmitter_connected), "");
                        if (activity.sensorStatusDisposable != null)
                            activity.sensorStatusDisposable.dispose();
                        // The serial needs at least seven characters here; for a serial starting
                        // ABC0000 the id becomes GN-ABC0000.
                        String first7digits = activity.transmitterSerial.substring(0, 7);
                        String id = "GN-" + first7digits;
                        AppPrefs.putString2(activity, "transmitter_id_key", id);
                        // An empty MAC is stored because this path has no scan result to take one
                        // from.
                        AppPrefs.putString2(activity, "transmitter_mac_key", "");
                        Intent g = new Intent(activity, SingleActivity.class);
                        g.putExtra("open_main", true);
                        n.b.a.c_2.b().f(g);
                        activity.finish();
                    }
                }, 400);
            }
        }, 400);
    }
}
