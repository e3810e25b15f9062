/*
 * Handles the result of the Bluetooth permission request made from the first QR screen. When every
 * permission was granted, it goes straight on to a location permission request; otherwise it tells
 * the user which permissions were refused. It clears bluetoothPermissionRequesting and sets
 * resultPending before the second request, so the activity's flags show which request is in
 * flight. The location request's rationale, denial and result go to three callback classes that
 * share the same activity.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.infinovo.androidmixp3share.R;

import java.util.List;

public final class BluetoothPermissionCallback implements e.m.a.c.d_2 {
    public final QRActivity activity;

    public BluetoothPermissionCallback(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public final void a(boolean z, List list, List list2) {
        String[] strArr;
        QRActivity qRActivity = this.activity;
        Log.i(QRActivity.TAG, String.format("checkBluetoothPermission allGranted=%s, grantedList=%s, deniedList=%s", Boolean.valueOf(z), list, list2));
        // Cleared first, so the flag is reset on both the granted and the refused path.
        qRActivity.bluetoothPermissionRequesting = false;
        if (z) {
            String str = QRActivity.TAG;
            StringBuilder v = new StringBuilder("checkLocationPermissions isLocationPermissionRequesting=");
            v.append(qRActivity.resultPending);
            Log.i(str, v.toString());
            qRActivity.resultPending = true;
            // The location set depends on the OS level: 31 and above asks for coarse, fine and
            // background, 29 and 30 ask for fine and background, and older releases ask for fine
            // only.
            if (Build.VERSION.SDK_INT >= 31) {
                strArr = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"};
            } else if (Build.VERSION.SDK_INT >= 29) {
                strArr = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"};
            } else {
                strArr = new String[]{"android.permission.ACCESS_FINE_LOCATION"};
            }
            e.m.a.f.f0 a2 = new e.m.a.a(qRActivity).a(strArr);
            a2.i_4 = true;
            a2.r = new LocationRationaleCallback(qRActivity);
            a2.s = new LocationDeniedCallback(qRActivity);
            a2.e(new LocationPermissionCallback(qRActivity));
            return;
        }
        // list2 holds the refused permissions, and it is appended to the message so the user sees
        // which ones were turned down.
        Toast.makeText(qRActivity, qRActivity.getResources().getString(R.string.permission_close) + list2, 1).show();
    }
}
