/*
 * Handles a CgmStatus reported for the transmitter being paired on the first QR screen. It unlocks
 * capture and closes the connecting dialog. When the serial and a stored transmitter id beyond a
 * bare prefix are present, it saves the id, MAC, paired flag, copy id and PIN. A running sensor
 * sends the user straight to SingleActivity with open_main true; otherwise a sensor connect dialog
 * is shown and JudgePageRunnable takes over after 4000 ms. On that path the loading dialog is
 * closed too.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.CgmStatus;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;

import app.export.excel.AppPrefs;
import app.ui.handlers.SensorConnectDialog;

public class PairingStatusObserver implements g.a.r.e_2 {
    public final QRActivity activity;

    public PairingStatusObserver(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public void accept(Object obj) {
        CgmStatus cgmStatus = (CgmStatus) obj;
        QRActivity qRActivity = this.activity;
        qRActivity.captureLocked = false;
        Dialog dialog = qRActivity.bluetoothDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        String string2 = AppPrefs.getString2(this.activity, "transmitter_id_key", "");
        // The stored id must be non-empty and more than a bare GN- or JN- prefix; otherwise no
        // pairing data is saved and the screen stays as it is.
        if (!this.activity.transmitterSerial.substring(0, 7).isEmpty() && !string2.equals("") && !string2.equals("GN-") && !string2.equals("JN-")) {
            int i_2 = AppPrefs.getInt2(this.activity, "i3_device_yes", 0);
            String str = "";
            // The device type selects the transmitter id prefix
            if (i_2 == 1) {
                str = "GN-";
                StringBuilder v = new StringBuilder(str);
                v.append(this.activity.transmitterSerial.substring(0, 7));
                str = v.toString();
            } else if (i_2 == 2) {
                str = "JN-";
                StringBuilder v2 = new StringBuilder(str);
                v2.append(this.activity.transmitterSerial.substring(0, 7));
                str = v2.toString();
            } else if (i_2 == 3) {
                str = "KN-";
                StringBuilder v3 = new StringBuilder(str);
                v3.append(this.activity.transmitterSerial.substring(0, 7));
                str = v3.toString();
            }
            // For example, device type 2 and a serial starting ABC0000 give JN-ABC0000; any type
            // other than 1, 2 or 3 leaves str empty, so an empty id is stored.
            AppPrefs.putString2(this.activity, "transmitter_id_key", str);
            AppPrefs.putString2(this.activity, "transmitter_mac_key", cgmStatus.deviceMac);
            AppPrefs.putInt2(this.activity, "paired_statue", 1);
            AppPrefs.putString2(this.activity, "cgm_copy_id", this.activity.transmitterSerial.substring(0, 7));
            AppPrefs.putString2(this.activity, "cgm_copy_pin", this.activity.transmitterSerial.substring(8, 12));
            if (cgmStatus.isCgmRunning()) {
                // The value 1 marks the running-sensor path; JudgePageRunnable writes 2 for the
                // other path.
                AppPrefs.putInt2(this.activity, "need_judge_page", 1);
                Intent intent = new Intent(this.activity, SingleActivity.class);
                intent.putExtra("open_main", true);
                n.b.a.c_2.b().f(intent);
                this.activity.finish();
            } else {
                QRActivity qRActivity2 = this.activity;
                SensorConnectDialog sensorConnectDialog = new SensorConnectDialog(qRActivity2);
                qRActivity2.errorDialog = sensorConnectDialog;
                sensorConnectDialog.setCancelable(false);
                qRActivity2.errorDialog.show();
                // The dialog stays up for four seconds before JudgePageRunnable closes it and
                // leaves the screen.
                new Handler().postDelayed(new JudgePageRunnable(this), 4000);
            }
            Dialog dialog2 = this.activity.loadingDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
        }
    }
}
