/*
 * Handles the location permission result on the first QR screen and, if permission is granted and
 * Bluetooth is on, starts pairing with the scanned transmitter. It locks capture, shows a
 * non-cancelable connecting dialog and saves the PIN. It then either completes pairing at once for
 * the test serial or asks CGMService to scan for the serial's first seven characters. A one-minute
 * timer kept in sensorStatusDisposable hands over to ScanCancelObserver, and
 * DelayedPairingCompletion and ScanStateObserver dispose it. If Bluetooth is off, it resets
 * scanning after 500 ms instead.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.ui.handlers.ConnectingDialog;

import com.infinovo.androidmixp3share.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LocationPermissionCallback implements e.m.a.c.d_2 {
    public final QRActivity activity;

    public LocationPermissionCallback(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public final void a(boolean z, List list, List list2) {
        QRActivity qRActivity = this.activity;
        Log.i(QRActivity.TAG, String.format("checkLocationPermissions allGranted=%s, grantedList=%s, deniedList=%s", Boolean.valueOf(z), list, list2));
        // Cleared on every outcome, which undoes the flag set when the request was made; refused
        // permissions lead to nothing further here.
        qRActivity.resultPending = false;
        if (z) {
            AppPrefs.putBoolean2(qRActivity, "location_permission_requested", true);
            Log.i(QRActivity.TAG, "onAllPermissionSuccess");
            if (qRActivity.viewModel.getBleStatue()) {
                String str = "Turn On Your Location";
                // Without a bound service nothing can scan, so the callback returns silently and
                // leaves the screen as it is.
                if (qRActivity.cgmService == null) {
                    return;
                }
                if (!GlucoseUnits.isLocationEnabled(qRActivity)) {
                    Toast.makeText(qRActivity, str, 0).show();
                    return;
                }
                qRActivity.captureLocked = true;
                ConnectingDialog connectingDialog = new ConnectingDialog(qRActivity, new QrCallbackHolder(qRActivity));
                qRActivity.bluetoothDialog = connectingDialog;
                connectingDialog.setCancelable(false);
                qRActivity.bluetoothDialog.show();
                // The PIN is characters 8 to 11 of the serial, so the serial needs at least twelve
                // characters; a serial ending in 1234 stores 1234.
                AppPrefs.putString2(qRActivity, "cgm_pin", qRActivity.transmitterSerial.substring(8, 12));
                // Test serial: finish pairing without a real scan
                if (qRActivity.transmitterSerial.substring(0, 7).equals("ABC0000") && qRActivity.transmitterSerial.substring(8, 12).equals("1234")) {
                    new Handler().postDelayed(new DelayedPairingCompletion(qRActivity), 400);
                } else {
                    qRActivity.cgmService.startScan2(qRActivity.transmitterSerial.substring(0, 7), 1);
                }
                // Give up the scan after one minute
                Object obj = new Object();
                // The timer is stored on the activity so other observers can dispose it, and it is
                // added to disposables so it is tracked with the activity's other subscriptions.
                g.a.p.c_2 disposable = qRActivity.sensorStatusDisposable = new g.a.s.e.c.x<>(obj).h(1L, TimeUnit.MINUTES).o(g.a.o.a.a.a())
                        .t(new ScanCancelObserver(qRActivity), g.a.s.b.a.e_4, g.a.s.b.a.c, g.a.s.b.a.d);
                qRActivity.disposables.c(disposable);
                return;
            }
            // Bluetooth is off: scanning is reset after 500 ms and the user sees the Bluetooth-off
            // message.
            new Handler().postDelayed(new DelayedRefreshRunnable(qRActivity), 500);
            Toast.makeText(qRActivity, qRActivity.getResources().getString(R.string.snackbar_ble_off), 0).show();
        }
    }
}
