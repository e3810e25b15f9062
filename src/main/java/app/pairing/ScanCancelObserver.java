/*
 * Runs when the one-minute scan timer set up by LocationPermissionCallback fires on the first QR
 * screen. It unlocks capture, closes the connecting dialog, stops the CGMService scan with a
 * scanning-canceled broadcast and disposes the timer. It then resets the notification to the
 * system-ready text and shows a non-cancelable SensorFailedDialog, stored as loadingDialog.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.app.Dialog;

import app.ui.handlers.SensorFailedDialog;

import com.infinovo.androidmixp3share.R;

public class ScanCancelObserver implements g.a.r.e_2<Object> {
    public final QRActivity activity;

    public ScanCancelObserver(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public void accept(Object obj) {
        QRActivity qRActivity = this.activity;
        qRActivity.captureLocked = false;
        Dialog dialog = qRActivity.bluetoothDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        CGMService cGMService = this.activity.cgmService;
        // Without a bound service the scan stop and the dispose are skipped, but the failed dialog
        // still appears.
        if (cGMService != null) {
            cGMService.stopScanAndBroadcast("appdev.scanning_canceled");
            g.a.p.c_2 disposable = this.activity.sensorStatusDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
        }
        QRActivity qRActivity2 = this.activity;
        qRActivity2.statusNotifier.updateNotification(qRActivity2.getString(R.string.system_ready), "");
        QRActivity qRActivity3 = this.activity;
        qRActivity3.loadingDialog = new SensorFailedDialog(qRActivity3, new DialogCancelCallback(qRActivity3));
        qRActivity3.loadingDialog.setCancelable(false);
        qRActivity3.loadingDialog.show();
    }
}
