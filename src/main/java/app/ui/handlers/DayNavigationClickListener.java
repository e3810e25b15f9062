/*
 * Shifts the log book's selected day by one on each click, shows the new day as yyyy/MM/dd text
 * and pushes it into dateSubject.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;

import android.view.View;

import n.c.a.s.a;

// class used for navigating the days in log book
public class DayNavigationClickListener implements View.OnClickListener {

    public final LogBookFragment fragment;
    public final int direction;

    public DayNavigationClickListener(LogBookFragment fragment, int direction) {
        this.fragment = fragment;
        this.direction = direction;
    }

    @Override
    public void onClick(View view) {
        n.c.a.s.b_2 sdf = a.a("yyyy/MM/dd");
        // Only direction 0 goes back; 1 or any other value moves forward a day.
        if (direction == 0) {
            // go back
            fragment.selectedDateTime =  fragment.selectedDateTime.minusDays(1);
        } else {
            fragment.selectedDateTime =  fragment.selectedDateTime.plusDays(1);
        }
        // selectedDate and the label are updated before dateSubject emits, so anything reacting to
        // the emission already sees the new text.
        fragment.selectedDate = sdf.e(fragment.selectedDateTime);
        fragment.binding.dateText.setText(fragment.selectedDate);
        fragment.dateSubject.onNext(fragment.selectedDateTime);
    }
}
