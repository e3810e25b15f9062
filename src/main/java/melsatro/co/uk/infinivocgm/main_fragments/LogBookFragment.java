/*
 * Shows one day of glucose readings and patient events as a swipeable list, with day navigation, a
 * date picker and a category filter. onCreateView binds the required views, onActivityCreated
 * obtains the view model, and onViewCreated sets up the list, its swipe menu, an all-selected
 * filter and today's date. onResume builds filteredEvents from eight per-day sources, each derived
 * from dateSubject, plus filterSubject as a ninth. Each value from the view model's history
 * subject resubscribes the list consumer to filteredEvents. The filter and the date reach that
 * pipeline only through the two subjects, and onPause drops every subscription.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import melsatro.co.uk.infinivocgm._refactor.MainViewModel;
import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.LogBgReading;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;
import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.export.excel.DeviceInfo;
import app.ui.binding.RecyclerToolbarBinding;
import app.ui.handlers.AlarmEventsByDay;
import app.ui.handlers.BgEventSaveTask;
import app.ui.handlers.BgReadingsQuery;
import app.ui.handlers.CalibrationReadingsMapper;
import app.ui.handlers.CarbsEventUpdateTask;
import app.ui.handlers.CarbsEventsMapper;
import app.ui.handlers.DayNavigationClickListener;
import app.ui.handlers.DeleteInsulinEventTask;
import app.ui.handlers.EventEntryDialog;
import app.ui.handlers.InsulinEventsByDay;
import app.ui.handlers.LifecycleLogFragment;
import app.ui.handlers.LogBookEventsMapper;
import app.ui.handlers.LogBookListConsumer;
import app.ui.handlers.LogbookAdapter;
import app.ui.handlers.MedicationEventSaveTask2;
import app.ui.handlers.NoCalibrationEventsQuery;
import app.ui.handlers.NoOpHandler;
import app.ui.handlers.SportsEventSaveTask;
import app.ui.handlers.SportsEventsMapper;

import com.google.android.material.button.MaterialButton;
import com.infinovo.androidmixp3share.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import d.b.c.AlertDialog;
import d.h.b.h_2;

import g.a.Flowable;
import g.a.Observable;
import g.a.o.a.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import g.a.r.Consumer;
import g.a.s.b.Functions;
import g.a.s.e.c.p_2;
import g.a.v.Schedulers;
import g.a.w.BehaviorSubject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import n.c.a.s.DateTimeFormat;

import org.joda.time.DateTime;

public class LogBookFragment extends LifecycleLogFragment {
    // the fragment, as the consumer of the filtered events holds it
    public static class EventsObserver {
        public final LogBookFragment fragment;

        public EventsObserver(LogBookFragment fragment) {
            this.fragment = fragment;
        }
    }

    public RecyclerToolbarBinding binding;
    /**
     * Day shown on the date button, as yyyy/MM/dd. The date picker rewrites it on every change,
     * and the dialog's dismiss handler parses it back.
     */
    public String selectedDate;
    /**
     * One flag per FilterOption, indexed by ordinal. The filter dialog edits this array in place,
     * and the same array instance is what filterSubject emits each time.
     */
    public boolean[] filterSelected = new boolean[FilterOption.values().length];
    /**
     * Label for each FilterOption, indexed by ordinal and filled in onViewCreated from each
     * option's string resource.
     */
    public String[] filterTitles = new String[FilterOption.values().length];
    public MainViewModel viewModel2;
    public LogbookAdapter logBookAdapter;
    /**
     * The list the swipe handler reads and removes from by adapter position, so it must be in the
     * same order as the rows on screen.
     */
    public List<JournalEvent> events;

    /**
     * Parsed from selectedDate with a date-only pattern, so it holds the start of that day.
     */
    public DateTime selectedDateTime;

    /**
     * Index given to the first day-navigation listener. The second listener gets this value plus
     * one.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Rebuilt on every resume. Building it subscribes to nothing; the history subject's consumer
     * does that.
     */
    public Observable<List<JournalEvent>> filteredEvents;
    /**
     * The single live subscription to filteredEvents. It is replaced each time the history subject
     * emits.
     */
    public Disposable historyDisposable;
    /**
     * Holds the history-subject subscription and historyDisposable, and is cleared on pause so the
     * next resume starts empty.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Gets its first value in onViewCreated, and after that one value per checkbox toggle.
     */
    public BehaviorSubject<boolean[]> filterSubject = new BehaviorSubject<>();
    /**
     * Starts at the current instant. Later values come from the date dialog as start-of-day times.
     */
    public BehaviorSubject<DateTime> dateSubject = BehaviorSubject.createDefault(DateTime.now());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached. The returned root is added by the fragment
        // framework.
        View view = getLayoutInflater().inflate(R.layout.logbook_fragment_layout, null, false);
        // missingId always names the view being looked up, and each lookup moves it forward first.
        // The exception therefore reports the first absent view: if log_date_text is missing, it
        // names log_date_text.
        int missingId = R.id.log_calendar_layout;
        LinearLayout calendarLayout = (LinearLayout) view.findViewById(R.id.log_calendar_layout);
        if (calendarLayout != null) {
            missingId = R.id.log_date_text;
            MaterialButton dateButton = (MaterialButton) view.findViewById(R.id.log_date_text);
            if (dateButton != null) {
                missingId = R.id.log_last_day_btn;
                AppCompatImageView lastDayButton = (AppCompatImageView) view.findViewById(R.id.log_last_day_btn);
                if (lastDayButton != null) {
                    missingId = R.id.log_next_day_btn;
                    AppCompatImageView nextDayButton = (AppCompatImageView) view.findViewById(R.id.log_next_day_btn);
                    if (nextDayButton != null) {
                        missingId = R.id.logbook_line;
                        View line = view.findViewById(R.id.logbook_line);
                        if (line != null) {
                            missingId = R.id.logbook_no_data;
                            TextView noDataText = (TextView) view.findViewById(R.id.logbook_no_data);
                            if (noDataText != null) {
                                missingId = R.id.logbook_recycler;
                                SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) view.findViewById(R.id.logbook_recycler);
                                if (recyclerView != null) {
                                    missingId = R.id.logbook_top_layout;
                                    LinearLayout topLayout = (LinearLayout) view.findViewById(R.id.logbook_top_layout);
                                    if (topLayout != null) {
                                        // The layout root must be a ConstraintLayout; any other
                                        // root type fails here with a ClassCastException.
                                        ConstraintLayout root = (ConstraintLayout) view;
                                        binding = new RecyclerToolbarBinding(root, calendarLayout, dateButton, lastDayButton,
                                                nextDayButton, line, noDataText, recyclerView, topLayout);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Matches the literal title given to the item in onCreateOptionsMenu. Other items return
        // false so the framework keeps dispatching them.
        if ("Filter".equals(item.getTitle())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMultiChoiceItems(filterTitles, filterSelected, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    // Each tick updates the shared flags and emits them at once, so the list
                    // refilters with every toggle rather than on a confirm button.
                    filterSelected[which] = isChecked;
                    filterSubject.onNext(filterSelected);
                }
            });
            builder.i();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every per-day source is built from dateSubject with a query object holding this
        // fragment, so a new date reruns all eight.
        Observable readings = dateSubject.w(new BgReadingsQuery(LogBookFragment.this));
        Observable calibrations = dateSubject.w(new CalibrationReadingsMapper(LogBookFragment.this));
        Observable carbsEvents = dateSubject.w(new CarbsEventsMapper(LogBookFragment.this));
        Observable insulinEvents = dateSubject.w(new InsulinEventsByDay(LogBookFragment.this));
        Observable alarmsEvents = dateSubject.w(new AlarmEventsByDay(LogBookFragment.this));
        // The filter flags are the sixth source in the argument list, which is why the null check
        // below names source6.
        BehaviorSubject<boolean[]> filters = filterSubject;
        Observable medicationEvents = dateSubject.w(new LogBookEventsMapper(LogBookFragment.this));
        Observable sportsEvents = dateSubject.w(new SportsEventsMapper(LogBookFragment.this));
        Observable noCalibrationEvents = dateSubject.w(new NoCalibrationEventsQuery(LogBookFragment.this));
        // The combiner receives the nine values in the order they are passed below, so reordering
        // the arguments changes what it gets.
        Functions.Array9Func combinerFunction = new Functions.Array9Func(NoOpHandler.INSTANCE);
        Objects.requireNonNull(filters, "source6 is null");
        filteredEvents = Observable.d(combinerFunction, Flowable.BUFFER_SIZE, readings, calibrations, carbsEvents, insulinEvents, alarmsEvents, filters, medicationEvents, sportsEvents, noCalibrationEvents)
                .v(Schedulers.b)
                .o(AndroidSchedulers.mainThread());

        // Each emission first disposes and removes the previous list subscription, so at most one
        // consumer of filteredEvents is active.
        disposables.add(viewModel2.getHistorySubject.o(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        if (historyDisposable != null) {
                            historyDisposable.dispose();
                            disposables.remove(historyDisposable);
                        }
                        // The consumer reaches this fragment through EventsObserver.
                        historyDisposable = filteredEvents.subscribe(new LogBookListConsumer(new EventsObserver(LogBookFragment.this)),
                                Functions.e_4, Functions.c, Functions.d);
                        disposables.add(historyDisposable);
                    }
                }, Functions.e_4, Functions.c, Functions.d));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        logBookAdapter = new LogbookAdapter();

        // Every row gets the same two right-side items in a fixed order. The item at position 0
        // carries the event_edit_btn text and position 1 carries event_delete_btn, and the click
        // handler tells them apart only by that position.
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext())
                        .setBackgroundColor(getResources().getColor(R.color.light_yellow_color))
                        .setText(getResources().getString(R.string.event_edit_btn))
                        .setTextColor(Color.BLACK)
                        .setTextSize(15)
                        .setWidth(140)
                        .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
                SwipeMenuItem patientMedicationItem = new SwipeMenuItem(getContext());
                patientMedicationItem
                        .setText(getResources().getString(R.string.event_delete_btn))
                        .setBackgroundColor(getResources().getColor(R.color.b))
                        .setTextColor(Color.WHITE)
                        .setTextSize(15)
                        .setWidth(140)
                        .setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(patientMedicationItem);
            }
        };
        /* ------ Swipe Menu Item Setting End ----- */

        binding.recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // Swipe Menu Item Click Listener
        SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // The menu is closed before acting, so the row is back in place before the list
                // can change.
                menuBridge.closeMenu();

                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                int menuPosition = menuBridge.getPosition();
                // The adapter position is used both to read this event and, below, to remove it.
                JournalEvent journalEvent = events.get(adapterPosition);
                // Readings and alarm events allow neither action: both buttons only show a toast
                // and leave the list unchanged.
                if (journalEvent instanceof LogBgReading || journalEvent instanceof PatientAlarmEvent) {
                    Toast.makeText(getContext(), getResources().getString(R.string.event_ban_edit_alert), Toast.LENGTH_SHORT).show();
                } else {
                    // Position 0 opens the entry dialog on this event. Any other position deletes
                    // it.
                    if (menuPosition == 0) {
                        new EventEntryDialog(getContext(), journalEvent).show();
                    } else {
                        // The type checks are independent, and each matching type starts its own
                        // task built with this fragment and the event. A type not listed still has
                        // its row removed below, but no task is started for it.
                        if (journalEvent instanceof PatientCarbsEvent) {
                            new p_2<>(new CarbsEventUpdateTask(LogBookFragment.this, journalEvent)).v(Schedulers.c).s();
                        }
                        if (journalEvent instanceof PatientInsulinEvent) {
                            new p_2<>(new DeleteInsulinEventTask(LogBookFragment.this, journalEvent)).v(Schedulers.c).s();
                        }
                        if (journalEvent instanceof PatientMedicationEvent) {
                            new p_2<>(new MedicationEventSaveTask2(LogBookFragment.this, journalEvent)).v(Schedulers.c).s();
                        }
                        if (journalEvent instanceof PatientSportsEvent) {
                            new p_2<>(new SportsEventSaveTask(LogBookFragment.this, journalEvent)).v(Schedulers.c).s();
                        }
                        if (journalEvent instanceof PatientNoCalibrationBg) {
                            new p_2<>(new BgEventSaveTask(LogBookFragment.this, journalEvent)).v(Schedulers.c).s();
                        }
                        // The row leaves the local list at once, without waiting for the task, and
                        // then the whole adapter is refreshed.
                        events.remove(adapterPosition);
                        logBookAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        binding.recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);

        binding.recyclerView.setAdapter(logBookAdapter);
        setHasOptionsMenu(true);


        // Every category starts selected, so the first filter value shows all events.
        Arrays.fill(filterSelected, true);
        for (FilterOption option : FilterOption.values()) {
            filterTitles[option.ordinal()] = getResources().getString(option.title);
        }
        // Locale.US keeps the digits ASCII in every locale, so the Joda pattern below can parse
        // the string back.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        Date date = new Date(System.currentTimeMillis());
        selectedDate = dateFormat.format(date);
        selectedDateTime = DateTime.parse(selectedDate, DateTimeFormat.forPattern("yyyy/MM/dd"));
        binding.actionButton.setText(selectedDate);
        // Emitted only after the flags and titles are set, so the first filter value is complete.
        filterSubject.onNext(filterSelected);


        /* Control the date */

        binding.firstImage.setOnClickListener(new DayNavigationClickListener(this, DEFAULT_INDEX));
        // Next-day listener. The previous-day listener uses DEFAULT_INDEX.
        binding.secondImage.setOnClickListener(new DayNavigationClickListener(this, DEFAULT_INDEX + 1));

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.g(R.layout.custom_date_time_dialog2);
                androidx.appcompat.app.AlertDialog showDialog = builder.i();
                // The picked day is committed on dismiss. The handler writes selectedDate to the
                // button, reparses it and emits it on dateSubject, which reruns every per-day
                // query. Dismissal also covers back and outside taps, so the last picked day is
                // kept whichever way the dialog closes.
                showDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        binding.actionButton.setText(selectedDate);
                        selectedDateTime = DateTime.parse(selectedDate, DateTimeFormat.forPattern("yyyy/MM/dd"));
                        dateSubject.onNext(selectedDateTime);
                    }
                });

                // The shown day, plus a fixed time of day, seeds the calendar so the picker opens
                // on the day currently displayed.
                String date = binding.actionButton.getText().toString() + " 00:01";
                Date newDate = DeviceInfo.parseDate(date);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(newDate);

                DatePicker datePicker = (DatePicker) showDialog.findViewById(R.id.calendar_layout2);

                String l1 = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                String l2 = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

                // Calendar.MONTH is zero-based, so a value below 9 is a one-digit month after
                // adding one: MONTH 2 gives "03". Days below 10 are padded the same way, so 7
                // gives "07".
                if (calendar.get(Calendar.MONTH) < 9) {
                    l1 = "0" + (calendar.get(Calendar.MONTH) + 1);
                }
                if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                    l2 = "0" + calendar.get(Calendar.DAY_OF_MONTH);
                }

                // selectedDate is reset from the shown day, so closing the dialog without touching
                // the picker reloads the same day.
                selectedDate = calendar.get(Calendar.YEAR) + "/" + l1 + "/" + l2;

                // DatePicker takes the zero-based month directly. Calendar.DATE is the same field
                // as DAY_OF_MONTH.
                datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker datePicker, int i, int i1, int i2) {
                        // The arguments are year, zero-based month and day. They are padded like
                        // the values above, so month 0 gives "01" and day 5 gives "05".
                        String ll1 = String.valueOf(i);
                        String ll2 = String.valueOf(i1 + 1);
                        String ll3 = String.valueOf(i2);
                        if (i1 < 9) {
                            ll2 = "0" + (i1 + 1);
                        }
                        if (i2 < 10) {
                            ll3 = "0" + i2;
                        }
                        selectedDate = ll1 + "/" + ll2 + "/" + ll3;
                    }
                });
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Obtained for the hosting activity. It must be set here, because onResume, which runs
        // later, subscribes to its history subject.
        viewModel2 = h_2.L(getActivity()).a(MainViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The title "Filter" is what onOptionsItemSelected matches. SHOW_AS_ACTION_ALWAYS keeps
        // the icon in the app bar.
        menu.add("Filter").setVisible(true).setIcon(R.drawable.filter_icon).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing disposes both the history subscription and the list subscription.
        // historyDisposable stays set, and disposing it again on the next resume has no effect.
        disposables.clear();
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
    }

    /**
     * Categories offered in the filter dialog. Each ordinal indexes filterSelected and
     * filterTitles, which are sized from values().length, so the constant order sets the dialog
     * order.
     */
    public enum FilterOption {
        BG_READINGS(R.string.filter_readings),
        CALIBRATIONS(R.string.filter_calibrations),
        ALARMS(R.string.filter_alarms_alerts),
        CARBS(R.string.filter_carbs),
        INSULIN(R.string.filter_insulin),
        Ala(R.string.filter_medication),
        ALARM(R.string.filter_sports),
        BGRECORD(R.string.add_event_bg_records);

        /**
         * String resource id of the dialog label.
         */
        private final int title;

        FilterOption(int title) {
            this.title = title;
        }
    }
}
