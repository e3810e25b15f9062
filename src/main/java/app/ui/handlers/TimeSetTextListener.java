/*
 * Writes the time picked in a TimePickerDialog into a TextView as zero-padded 24-hour HH:mm text.
 */
package app.ui.handlers;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

public class TimeSetTextListener implements TimePickerDialog.OnTimeSetListener {
    public final TextView timeView;

    public TimeSetTextListener(TextView timeView) {

        this.timeView = timeView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String hourStr = String.valueOf(hourOfDay);
        String minutesStr = String.valueOf(minute);

        // Hours and minutes below 10 get a leading zero, so 7 and 5 become 07:05.
        if (hourOfDay < 10) {
            hourStr = "0" + hourOfDay;
        }
        //create zero if minute is less than 10. else not
        if (minute < 10) {
            minutesStr = "0" + minute;
        }
        //update text view
        timeView.setText(hourStr + ":" + minutesStr);
    }
}
