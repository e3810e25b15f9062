/*
 * Click handler for snoozing. It sets the activity's snoozeMinutes to 3 before calling
 * finishAlarm, so that value is already in place when the alarm finishes.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.AlarmActivity;

import android.view.View;

public final class AlarmSnoozeClickListener implements View.OnClickListener {
    public final AlarmActivity alarmActivity;

    public AlarmSnoozeClickListener(AlarmActivity alarmActivity) {
        this.alarmActivity = alarmActivity;
    }

    @Override
    public final void onClick(View view) {
        AlarmActivity alarmActivity = this.alarmActivity;
        alarmActivity.snoozeMinutes = 3L;
        alarmActivity.finishAlarm();
    }
}
