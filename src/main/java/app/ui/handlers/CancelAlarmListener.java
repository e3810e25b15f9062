/*
 * Opens a dialog asking whether to cancel or resume an alarm: it dismisses the fragment's current
 * alertDialog, builds a new one whose resume button runs ResumeAlarmListener and whose cancel
 * button only dismisses, and stores the result back in alertDialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.view.View;

import com.infinovo.androidmixp3share.R;

import d.b.c.h_2;

public class CancelAlarmListener implements View.OnClickListener {
    public final int alarmType;
    public final CgmFragment fragment;

    public CancelAlarmListener(CgmFragment fragment, int alarmType) {
        this.fragment = fragment;
        this.alarmType = alarmType;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dismissDialog(this.fragment.alertDialog);
        h_2.a builder = new h_2.a(this.fragment.requireContext(), R.style.AlertDialogTheme);
        builder.f(R.string.filter_alarms_alerts);
        builder.b(R.string.cancalAlarm);
        // ResumeAlarmListener reads this object's fragment and alarmType when it is clicked.
        builder.e(R.string.resume, new ResumeAlarmListener(this));
        DialogInterface.OnClickListener cancelClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.d(this.fragment.getResources().getString(R.string.startup_pairing_cancel), cancelClick);
        this.fragment.alertDialog = builder.i();
    }
}
