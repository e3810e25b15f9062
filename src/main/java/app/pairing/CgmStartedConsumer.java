/*
 * Handles a successful sensor start on QR2Activity. It logs the command result, hides the progress
 * bar, and pushes the pair (0, 0) into the service's signalSubject. It then builds an Intent for
 * SingleActivity with open_warm set to true, passes it to n.b.a.c_2.b().f, schedules a data sync
 * and finishes the activity.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.ble.StartCgmCommand;
import melsatro.co.uk.infinivocgm.network.DataSyncService;

import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import app.util.AppUtils;

public class CgmStartedConsumer implements g.a.r.e_2 {
    public final QR2Activity activity;

    public CgmStartedConsumer(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public void accept(Object o) {
        StartCgmCommand startCgmCommand = (StartCgmCommand) o;
        Log.d("devlog!", AppUtils.newStringBuilder("Sensor started: ").append(startCgmCommand.getResult()).toString());
        this.activity.progressBar.setVisibility(8);
        this.activity.cgmService.signalSubject.onNext(new Pair<>(0, 0));
        Intent intent = new Intent(this.activity, SingleActivity.class);
        intent.putExtra("open_warm", true);
        n.b.a.c_2.b().f(intent);
        DataSyncService.scheduleSync(this.activity);
        this.activity.finish();
    }
}
