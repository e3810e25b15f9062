/*
 * Turns an elapsed time into a localized "ago" label and writes it to the CGM screen's
 * elapsed-time TextView. The incoming value is unboxed to a long and given to Joda-Time's Period
 * as a millisecond duration. The largest non-zero unit picks one of three format strings, filled
 * with plural unit words from resources. Short gaps show the minutes_just_now string instead, and
 * any exception falls back to a zero-minute label.
 */
package app.ui.handlers;

import android.content.Context;
import android.widget.TextView;

import com.infinovo.androidmixp3share.R;

import g.a.r.e_2;

import org.joda.time.Period;

//Long elapsedTime
public final class ElapsedTimeConsumer implements e_2 {

    public final CgmFragment host;

    public ElapsedTimeConsumer(CgmFragment host) {
        this.host = host;
    }

    @Override
    public final void accept(Object elapsedTime) {
        CgmFragment cgmFragment = this.host;


        String timeFormatted;
        TextView textView = cgmFragment.binding.elapsedTimeText;
        Context context = cgmFragment.getContext();
        // The value must be a boxed Long. Period below reads it as milliseconds: 5,400,000 gives 1
        // hour 30 minutes, which takes the hours branch.
        long minutesF = (long) elapsedTime;
        try {

            // Use Joda Time:

            Period period = new Period(minutesF);
            String dayst = context.getResources().getQuantityString(R.plurals.days, period.getDays());
            String hrst = context.getResources().getQuantityString(R.plurals.hours, period.getHours());
            String minst = context.getResources().getQuantityString(R.plurals.minutes, period.getMinutes());
            context.getResources().getQuantityString(R.plurals.seconds, period.getSeconds());

            // Days are checked before hours, so only a period with neither reaches the
            // minutes-only branch.
            if (period.getDays() > 0) {
                timeFormatted = String.format(context.getString(R.string.home_days_hours_minutes_ago), period.getDays(),
                        dayst,
                        period.getHours(),
                        hrst,
                        period.getMinutes(),
                        minst
                );
            } else if (period.getHours() > 0) {
                timeFormatted = String.format(context.getString(R.string.home_hours_minutes_ago), period.getHours(),
                        hrst,
                        period.getMinutes(),
                        minst
                );
            } else {
                // abs sends a slightly negative duration, such as -120,000 ms giving -2 minutes,
                // into the just-now case instead of printing a negative count.
                int minutes = Math.abs(period.getMinutes());
                // Up to 3 minutes shows the fixed minutes_just_now string. 600,000 ms gives 10
                // minutes and uses the minutes_ago template instead.
                if(minutes <= 3) {
                    timeFormatted = context.getResources().getString(R.string.minutes_just_now);
                } else {
                    timeFormatted = String.format(context.getString(R.string.minutes_ago), minutes, minst);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure above, such as a missing resource or a format mismatch, still leaves a
            // label: the minutes_ago template filled with 0 and the zero-quantity minute word.
            timeFormatted = String.format(context.getString(R.string.minutes_ago), 0, context.getResources().getQuantityString(R.plurals.minutes, 0));
        }

        textView.setText(timeFormatted);
    }
}
