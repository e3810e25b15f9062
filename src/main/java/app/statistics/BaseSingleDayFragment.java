/*
 * Base fragment for statistics screens that chart one day at a time, built on the same layout and
 * lifecycle as the range screens. onResume reloads patient settings, configures the chart and
 * loads today from midnight to 23:59:59. The calendar button opens a dialog where a single date,
 * or the last date of a range, becomes the shown day. The previous and next buttons move
 * selectedDay by one day. Each path calls loadRange for a whole day and then showSelectedDay,
 * which updates the title and stores the day that later steps start from.
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ui.binding.StatisticsScreenBinding;
import app.export.excel.AppPrefs;

import com.archit.calendardaterangepicker.customviews.DateRangeCalendarView;
import com.infinovo.androidmixp3share.R;

import androidx.appcompat.app.AlertDialog;

import d.b.c.h_2;

import e.g.a.a.c.c_2;
import e.g.a.a.e.m_2;

import java.util.Calendar;

import n.c.a.s.b_2;

import org.joda.time.DateTime;

public abstract class BaseSingleDayFragment<T extends c_2, V extends m_2> extends Fragment {

    public StatisticsScreenBinding binding;
    public T chart;
    public boolean firstLoad = true;
    /**
     * The day currently shown; it is first set in onResume and must be set before a previous or
     * next click, since those cases dereference it.
     */
    public DateTime selectedDay;
    public PatientSettings settings = new PatientSettings();
    /**
     * The listener below always stores the same day in both, so together they describe a single
     * day.
     */
    public Calendar startDate;
    public Calendar endDate;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = StatisticsScreenBinding.inflate(getLayoutInflater());
        return binding.root;
    }

    public abstract T createChart();

    public abstract void configureChart(T chart);

    public abstract void loadRange(DateTime min, DateTime max);

    /**
     * The title always uses the pattern with a year; storing the argument here is what gives the
     * step buttons their starting point.
     */
    public final void showSelectedDay(DateTime selectedDay){

        b_2 sameMonth = n.c.a.s.a.a("dd MMM");
        b_2 differentMonth = n.c.a.s.a.a("dd MMM YYYY");

        binding.title.setText(
                differentMonth.e(selectedDay));
        this.selectedDay = selectedDay;
    }

    public abstract void styleFirstLabel(TextView textView);

    public abstract void styleSecondLabel(TextView textView);

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        menu.add("Statistics")
                .setVisible(true)
                .setIcon(R.drawable.ic_keyboard_arrow_down_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        chart = null;
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.settings = AppPrefs.getPatientSettings(getContext());
        configureChart(chart);
        // Today is loaded as a full day, but the stored day is the current instant, so it keeps
        // its time of day rather than midnight.
        loadRange(DateTime.now().withTimeAtStartOfDay(), DateTime.now().withTime(23, 59, 59, 0));
        showSelectedDay(DateTime.now());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        this.chart = createChart();

        // The presets do not apply to a single day, so only the calendar and day-step buttons stay
        // visible.
        binding.firstButton.setVisibility(View.GONE);
        binding.secondButton.setVisibility(View.GONE);
        binding.thirdButton.setVisibility(View.GONE);

        binding.chartContainer.addView(chart, -1, -1);
        styleFirstLabel(binding.xAxisLabel);
        styleSecondLabel(binding.yAxisLabel);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All six selections are cleared and none is set again, so no button stays
                // highlighted after a click.
                binding.firstButton.setSelected(false);
                binding.secondButton.setSelected(false);
                binding.thirdButton.setSelected(false);
                binding.fourthButton.setSelected(false);
                binding.lastDayButton.setSelected(false);
                binding.nextDayButton.setSelected(false);
                switch (view.getId()) {
                    case R.id.b4:
                        view.setSelected(false);
                        h_2.a builder = new h_2.a(getContext());
                        builder.g(R.layout.custom_range_dialog);
                        AlertDialog dialog = builder.i();
                        // Any dismissal with a stored pick reloads it. The listener loads and then
                        // dismisses, so a calendar pick is loaded twice, and closing the dialog
                        // without picking reloads the previous pick.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                if (startDate != null && endDate != null) {
                                    loadRange(new DateTime(startDate.getTimeInMillis()).plusHours(1).withTimeAtStartOfDay(), new DateTime(endDate.getTimeInMillis()).plusHours(1).withTime(23, 59, 59, 0));
                                    DateTime selectedDay = new DateTime(startDate.getTimeInMillis()).plusHours(1).withTimeAtStartOfDay();

                                    // The start-based value is overwritten at once; start and end
                                    // hold the same day, so the result is the same.
                                    selectedDay = new DateTime(endDate.getTimeInMillis()).plusHours(1).withTimeAtStartOfDay();
                                    showSelectedDay(selectedDay);
                                }
                            }
                        });
                        DateRangeCalendarView calendar = dialog.findViewById(R.id.calendar);
                        Calendar oneYearForward = Calendar.getInstance();
                        oneYearForward.add(Calendar.YEAR, -1);
                        calendar.d(oneYearForward, Calendar.getInstance());
                        if (startDate != null && endDate != null) {
                            calendar.setCurrentMonth(startDate);
                            if (startDate.before(endDate))
                                calendar.c(startDate, endDate);
                            else calendar.c(endDate, startDate);
                        } else
                            calendar.setCurrentMonth(Calendar.getInstance());

                        calendar.setCalendarListener(new DateRangeCalendarView.a() {
                            @Override
                            public void a(Calendar start) {
                                // Start and end are both the picked date, so the one day is
                                // loaded, shown as the selected day, and the dialog closes.
                                BaseSingleDayFragment.this.startDate = start;
                                BaseSingleDayFragment.this.endDate = start;
                                if(start != null && endDate != null)
                                {
                                    loadRange(new DateTime(startDate.getTimeInMillis()).plusHours(1).withTimeAtStartOfDay(), new DateTime(endDate.getTimeInMillis()).plusHours(1).withTime(23, 59, 59, 0));
                                    DateTime selectedDay = new DateTime(startDate.getTimeInMillis()).plusHours(1).withTimeAtStartOfDay();

                                    selectedDay = new DateTime(endDate.getTimeInMillis()).plusHours(1).withTimeAtStartOfDay();
                                    showSelectedDay(selectedDay);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void b(Calendar start, Calendar end) {
                                // Only the end of a two-date pick is kept, so the screen shows the
                                // last day of the chosen span.
                                BaseSingleDayFragment.this.startDate = end;
                                BaseSingleDayFragment.this.endDate = end;
                                if(end != null && endDate != null)
                                {
                                    loadRange(new DateTime(startDate.getTimeInMillis()).plusHours(1).withTimeAtStartOfDay(), new DateTime(endDate.getTimeInMillis()).plusHours(1).withTime(23, 59, 59, 0));
                                    DateTime selectedDay = new DateTime(startDate.getTimeInMillis()).plusHours(1).withTimeAtStartOfDay();

                                    selectedDay = new DateTime(endDate.getTimeInMillis()).plusHours(1).withTimeAtStartOfDay();
                                    showSelectedDay(selectedDay);
                                }
                                dialog.dismiss();
                            }
                        });
                        break;

                    case R.id.last_day:
                        // Steps back one day from the stored value. From a selectedDay at 15:00,
                        // the day before at 15:00 plus one hour cut to its day loads 00:00 to
                        // 23:59:59 of that earlier day.
                        selectedDay = selectedDay.minusDays(1);
                        loadRange(selectedDay.plusHours(1).withTimeAtStartOfDay(), selectedDay.plusHours(1).withTime(23, 59, 59, 0));
                        showSelectedDay(selectedDay);
                    break;
                    case R.id.next_day:
                        // Same as the previous-day case in the other direction; nothing stops
                        // stepping past today.
                        selectedDay = selectedDay.plusDays(1);
                        loadRange(selectedDay.plusHours(1).withTimeAtStartOfDay(), selectedDay.plusHours(1).withTime(23, 59, 59, 0));
                        showSelectedDay(selectedDay);
                        break;
                }
            }
        };
        // Only the calendar and the two step buttons get the listener, since the three preset
        // buttons are hidden above.
        binding.fourthButton.setOnClickListener(onClickListener);
        binding.lastDayButton.setOnClickListener(onClickListener);
        binding.nextDayButton.setOnClickListener(onClickListener);
    }
}
