/*
 * Click handler that ends the alarm screen by calling finishAlarm on its AlarmActivity, without
 * changing snoozeMinutes first.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.AlarmActivity;

import android.view.View;

public final class AlarmDismissClickListener implements View.OnClickListener {
    public final AlarmActivity alarmActivity;

    public AlarmDismissClickListener(AlarmActivity alarmActivity) {
        this.alarmActivity = alarmActivity;
    }

    @Override
    public final void onClick(View view) {
        this.alarmActivity.finishAlarm();
    }
}
