/*
 * Runs 4000 ms after PairingStatusObserver shows its sensor connect dialog. It closes that dialog,
 * records need_judge_page as 2 and hands control to SingleActivity with open_main false before
 * finishing the QR screen.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm._refactor.SingleActivity;

import android.app.Dialog;
import android.content.Intent;

import app.export.excel.AppPrefs;

public class JudgePageRunnable implements Runnable {
    public final PairingStatusObserver holder;

    public JudgePageRunnable(PairingStatusObserver holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Dialog errorDialog = this.holder.activity.errorDialog;
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        // The value 2 marks the path where the sensor was not running; the running-sensor path
        // writes 1.
        AppPrefs.putInt2(this.holder.activity, "need_judge_page", 2);
        Intent intent = new Intent(this.holder.activity, SingleActivity.class);
        intent.putExtra("open_main", false);
        n.b.a.c_2.b().f(intent);
        this.holder.activity.finish();
    }
}
