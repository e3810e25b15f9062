/*
 * Consumer for a list of CgmSessionModel that fills the start time, started-on and remaining time
 * texts. It needs exactly one model; any other size, including empty, puts "-" in all three. The
 * start time is in seconds, and 0 is treated as unset and replaced by now. Remaining time is
 * GlucoseUnits' session end minus now. It shows hours only under a day, days and hours under 14
 * days, days only from 14, and a session-ended text when the gap is not positive.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.TransmitterInfoFragment;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;

import android.widget.TextView;

import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SessionRemainingTextUpdater implements g.a.r.Consumer {
    public final TransmitterInfoFragment fragment;

    @Override
    public final void accept(Object o) {
        int days;
        int hours;
        TextView remainTimeText;
        String remainingDays;
        TransmitterInfoFragment fragment = this.fragment;
        List modelList = (List) o;
        Objects.requireNonNull(fragment);
        if (modelList.size() == 1) {
            CgmSessionModel model = (CgmSessionModel) modelList.get(0);
            // SimpleDateFormat uses the device's default locale and time zone, so the shown times
            // are local.
            SimpleDateFormat sensorTime = new SimpleDateFormat("dd-MM-yyyy HH:mm");
            long startTime = model.getStartTime();
            if (model.getStartTime() == 0) {
                // Converting now to seconds keeps startTime in the same unit as a stored value.
                startTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            }
            fragment.binding.startTimeText.setText(sensorTime.format(new Date(TimeUnit.SECONDS.toMillis(startTime))));
            fragment.binding.startedOnText.setText(fragment.getString(R.string.sensor_started_on, new Object[]{sensorTime.format(new Date(TimeUnit.SECONDS.toMillis(startTime)))}));
            // The start is passed in seconds, and the result is treated as epoch milliseconds
            // against the current clock.
            long gap = GlucoseUnits.getSessionEndMillis(startTime) - System.currentTimeMillis();
            days = (int) TimeUnit.MILLISECONDS.toDays(gap);
            // hours is the remainder after whole days, truncated. For example, a gap of 3 days 5 h
            // 40 min gives days 3 and hours 5.
            hours = (int) TimeUnit.MILLISECONDS.toHours(gap - TimeUnit.DAYS.toMillis((long) days));
            if (gap > 0) {
                if (days == 0) {
                    // Under one day the shown hours are one more than the truncated value. For
                    // example, 40 min left shows 1 and 5 h 10 min shows 6.
                    fragment.binding.remainingTimeText.setText(fragment.getString(R.string.remaining_hours, new Object[]{Integer.valueOf(hours + 1), fragment.getResources().getQuantityString(R.plurals.hours, hours + 1)}));
                } else {
                    if (hours == 0) {
                        // With whole days left and a remainder under an hour, 0 is raised to 1.
                        // For example, 2 days 0 h 30 min shows 2 days 1 hour.
                        hours++;
                    }
                    // From 14 whole days on, hours are dropped and only days are shown.
                    if (days < 14) {
                        fragment.binding.remainingTimeText.setText(fragment.getString(R.string.remaining_days_hours, new Object[]{Integer.valueOf(days), fragment.getResources().getQuantityString(R.plurals.days, days), Integer.valueOf(hours), fragment.getResources().getQuantityString(R.plurals.hours, hours)}));
                    } else {
                        remainTimeText = fragment.binding.remainingTimeText;
                        remainingDays = fragment.getContext().getString(R.string.home_remaining_days, new Object[]{Integer.valueOf(days)});
                        remainTimeText.setText(remainingDays);
                    }
                }
            } else {
                // A gap of 0 or less means the session end has passed.
                remainTimeText = fragment.binding.remainingTimeText;
                remainingDays = fragment.getContext().getString(R.string.sensor_session_ended);
                remainTimeText.setText(remainingDays);
            }
        } else {
            fragment.binding.startTimeText.setText("-");
            fragment.binding.startedOnText.setText("-");
            fragment.binding.remainingTimeText.setText("-");
        }
    }

    public SessionRemainingTextUpdater(TransmitterInfoFragment fragment) {
        this.fragment = fragment;
    }
}
