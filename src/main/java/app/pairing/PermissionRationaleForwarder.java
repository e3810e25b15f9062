/*
 * When asked to explain the listed permissions, this passes them to scope.a with the
 * permission_must message and the OK label; the boolean argument is not read.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;

import com.infinovo.androidmixp3share.R;

import java.util.List;

public class PermissionRationaleForwarder implements e.m.a.c.b_2 {
    public final QRActivity activity;

    public PermissionRationaleForwarder(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public void onExplainReason(e.m.a.f.p_2 scope, List<String> list, boolean z) {
        scope.a(list, this.activity.getResources().getString(R.string.permission_must), this.activity.getResources().getString(R.string.cgm_status_dialog_ok));
    }
}
