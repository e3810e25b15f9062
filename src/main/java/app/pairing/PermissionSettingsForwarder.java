/*
 * In onForwardToSettings, this passes the listed permissions to scope.a with the
 * permission_must_open message and the OK label taken from the first QR screen's resources.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

import com.infinovo.androidmixp3share.R;

import java.util.List;

public class PermissionSettingsForwarder implements e.m.a.c.c_2 {
    public final QRActivity activity;

    public PermissionSettingsForwarder(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public void onForwardToSettings(e.m.a.f.q_2 scope, List<String> list) {
        scope.a(list, this.activity.getResources().getString(R.string.permission_must_open), this.activity.getResources().getString(R.string.cgm_status_dialog_ok));
    }
}
