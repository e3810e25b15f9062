/*
 * Starts AlarmActivity from the HistoryAlarmConsumer's context once its 800 ms delay expires.
 * NEW_TASK is needed because that context need not be an Activity, and SINGLE_TOP with CLEAR_TOP
 * lets an existing AlarmActivity receive the intent.
 */
package app.alarm;

import melsatro.co.uk.infinivocgm.AlarmActivity;

import android.content.Intent;

public class DelayedAlarmLaunch implements Runnable {

    public final AlarmNotifier.HistoryAlarmConsumer source;

    public DelayedAlarmLaunch(AlarmNotifier.HistoryAlarmConsumer source) {
        this.source = source;
    }

    @Override
    public void run() {
        source.context.startActivity(new Intent(source.context, AlarmActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
