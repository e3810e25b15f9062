// Replacement for com.archit.calendardaterangepicker.customviews.DateRangeCalendarView (not served): a month grid in
// which the first tap picks the start day and the second the end day; shrunk members: d(min, max) selectable range,
// c(start, end) selected range, listener a with a(start) first date and b(start, end) range selected
package com.archit.calendardaterangepicker.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateRangeCalendarView extends LinearLayout {
    public interface a {
        /** onFirstDateSelected */
        void a(Calendar start);

        /** onDateRangeSelected */
        void b(Calendar start, Calendar end);
    }

    private final TextView title;
    private final GridLayout grid;
    private Calendar month = startOfDay(Calendar.getInstance());
    private Calendar min;
    private Calendar max;
    private Calendar start;
    private Calendar end;
    private a listener;

    public DateRangeCalendarView(Context context) {
        this(context, null);
    }

    /**
     * Custom XML attributes reach only LinearLayout here. The library view styles itself from
     * them.
     */
    public DateRangeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setText("<");
        previous.setOnClickListener(v -> showMonth(-1));
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> showMonth(1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        render();
    }

    private static Calendar startOfDay(Calendar c) {
        Calendar day = (Calendar) c.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    public void setCalendarListener(a listener) {
        this.listener = listener;
    }

    public void setCurrentMonth(Calendar calendar) {
        month = startOfDay(calendar);
        render();
    }

    /** setSelectableDateRange(min, max) */
    public void d(Calendar min, Calendar max) {
        this.min = startOfDay(min);
        this.max = startOfDay(max);
        render();
    }

    /** setSelectedDateRange(start, end) */
    public void c(Calendar start, Calendar end) {
        this.start = startOfDay(start);
        this.end = startOfDay(end);
        render();
    }

    public Calendar getStartDate() { return start; }
    public Calendar getEndDate() { return end; }

    private void showMonth(int delta) {
        month.add(Calendar.MONTH, delta);
        render();
    }

    private void render() {
        title.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        grid.removeAllViews();
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // No weekday-name row is drawn, unlike the library view. The blanks only line day 1 up
        // with its column.
        int blanks = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        for (int i = 0; i < blanks; i++) {
            grid.addView(new TextView(getContext()));
        }
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            final Calendar date = (Calendar) day.clone();
            date.set(Calendar.DAY_OF_MONTH, i);
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(i));
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(16, 16, 16, 16);
            boolean selectable = (min == null || !date.before(min)) && (max == null || !date.after(max));
            boolean selected = start != null && !date.before(start) && (end == null ? date.equals(start) : !date.after(end));
            cell.setEnabled(selectable);
            cell.setTextColor(selectable ? (selected ? Color.WHITE : Color.BLACK) : Color.LTGRAY);
            if (selected) cell.setBackgroundColor(Color.GRAY);
            cell.setOnClickListener(v -> pick(date));
            grid.addView(cell);
        }
    }

    private void pick(Calendar date) {
        if (start == null || end != null || date.before(start)) {
            start = date;
            end = null;
            render();
            if (listener != null) listener.a(start);
        } else {
            end = date;
            render();
            if (listener != null) listener.b(start, end);
        }
    }
}
