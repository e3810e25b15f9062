/*
 * Robolectric tests for the log book's day list. setUp writes the preferences that make the app
 * treat transmitter TX as paired, with a session that started three days ago. Each test stores
 * records, launches SingleActivity through AppHarness, navigates to the log book and polls with
 * await until the expected rows appear. Rows are read by binding each adapter position into a
 * fresh view holder. Edits and deletions go through the swipe menu, and their effect is checked
 * with SQL counts on the database. Each test must assign controller before tearDown pauses, stops
 * and destroys its activity, closes the database and stops the cloud server.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.app;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.await;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.count;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.infinovo.androidmixp3share.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.export.excel.AppPrefs;
import app.ui.handlers.EventEntryDialog;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.testing.AppHarness;
import app.db.dao.CarbsEventDaoImpl;

@RunWith(RobolectricTestRunner.class)
public class LogBookFragmentTest {
    /**
     * The transmitter id written to the preferences and to every stored record, so the records
     * belong to the paired session.
     */
    private static final String TX = "GN-1234567";
    /**
     * The session start in milliseconds, kept equal to the seconds value in the preferences times
     * 1000, so records' startTime matches the session.
     */
    private long startMillis;
    private ActivityController<SingleActivity> controller;
    private final standin.server.InfinovoCloudServer cloud = standin.server.TestCloud.start(); // the home asks it for the version

    @Before
    public void setUp() {
        AppHarness.prepare();
        // Truncates now to whole seconds, then goes back three days (259200 s). For example,
        // 1000.7 s becomes 1000 s, and startMillis then ends in 000.
        long startSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.DAYS.toSeconds(3);
        startMillis = TimeUnit.SECONDS.toMillis(startSeconds);
        AppPrefs.putString2(app(), "transmitter_id_key", TX);
        AppPrefs.putLong2(app(), "session_start_time", startSeconds);
        AppPrefs.putInt2(app(), "paired_statue", 1);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        AppHarness.closeDatabase();
        cloud.stop();
    }

    /**
     * Today's date at the given wall-clock time in the default time zone, with milliseconds
     * zeroed. today(0, 0, 0) is local midnight, and subtracting 60_000 gives 23:59 on the previous
     * day.
     */
    private static long today(int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Stores five records: a reading at 08:00, a low alarm at 09:00 with 3.1, a synced 45 g meal
     * at 10:00, an unsynced 20 g meal at 23:59 yesterday and a synced insulin dose at midnight. So
     * four fall on today and one on yesterday.
     */
    private void store() {
        InfinovoDb db = InfinovoDb.getDatabase(app());
        BgReading reading = new BgReading(today(8, 0, 0), 5.5);
        reading.transmitterId = TX;
        reading.startTime = startMillis;
        reading.idWithinSession = 10;
        db.bgReadingDao().insertReading(reading);

        PatientAlarmEvent alarm = new PatientAlarmEvent();
        alarm.timestamp = today(9, 0, 0);
        alarm.alarmHappenTime = alarm.timestamp;
        alarm.bgReading = 3.1;
        alarm.alarmType = PatientAlarmEvent.ALARM_LOW;
        alarm.transmitterId = TX;
        alarm.startTime = startMillis;
        db.alarmEventDao().insertAlarm(alarm);

        // addEvent is called on the CarbsEventDaoImpl type, so the DAO is cast to it.
        CarbsEventDaoImpl carbsDao = (CarbsEventDaoImpl) db.carbsEventDao();
        carbsDao.addEvent(carbs("c-today", today(10, 0, 0), 45, true));
        // the dialog stores minutes: 23:59 yesterday belongs to yesterday
        carbsDao.addEvent(carbs("c-yesterday", today(0, 0, 0) - 60_000, 20, false));

        PatientInsulinEvent insulin = new PatientInsulinEvent();
        insulin.id = "i-today";
        // exactly midnight belongs to today
        insulin.timestamp = today(0, 0, 0);
        insulin.value = 4;
        insulin.insulinType = "0";
        insulin.transmitterId = TX;
        insulin.startTime = startMillis;
        // Marked as synced, so deleting it later must keep the row with a delete flag rather than
        // remove it.
        insulin.synced = true;
        db.insulinEventDao().insert(insulin);
    }

    /**
     * Builds a meal tied to TX and the session start, so it falls into the paired session like the
     * other records.
     */
    private PatientCarbsEvent carbs(String id, long time, double grams, boolean synced) {
        PatientCarbsEvent meal = new PatientCarbsEvent();
        meal.id = id;
        meal.timestamp = time;
        meal.carbs = grams;
        meal.transmitterId = TX;
        meal.startTime = startMillis;
        meal.synced = synced;
        return meal;
    }

    /**
     * Returns the destination the nav host currently shows, or null while it is another fragment.
     * That lets await polls simply fail and keep waiting instead of throwing.
     */
    private LogBookFragment logBook() {
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        return shown instanceof LogBookFragment ? (LogBookFragment) shown : null;
    }

    /** the description and value texts of the rows the list shows, each bound as the list binds it */
    private List<String> rows() {
        // Every position is bound into its own new holder, so all items are read, including any
        // that are not laid out on screen.
        RecyclerView list = logBook().binding.recyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(R.id.logbook_item_description)).getText() + " | "
                    + ((TextView) holder.itemView.findViewById(R.id.logbook_item_value)).getText());
        }
        return rows;
    }

    private boolean showsRows(int n) {
        LogBookFragment f = logBook();
        // Needs both the fragment's events list and the bound rows to have n entries, so the data
        // and the adapter agree before a test goes on.
        return f != null && f.events != null && f.events.size() == n && rows().size() == n;
    }

    private String describe() {
        LogBookFragment f = logBook();
        // The failure message: the fragment's events and the rows as bound, or a note that the log
        // book is not shown.
        return f == null ? "no log book" : (f.events + " / " + rows());
    }

    /** opens the swipe menu of a row and taps its item (0 edit, 1 delete) */
    private void swipeMenu(int row, int item) throws Exception {
        SwipeMenuRecyclerView list = logBook().binding.recyclerView;
        // The list is measured at 1080 wide, with up to 1920 high, and laid out so that
        // findViewHolderForAdapterPosition finds a holder for the row. It returns null for rows
        // that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.showMenu(list.findViewHolderForAdapterPosition(row).itemView, row);
        // The opened menu's PopupWindow is kept in the private field openMenu, so it is read by
        // reflection. Its content LinearLayout has the menu items as children in index order.
        Field open = SwipeMenuRecyclerView.class.getDeclaredField("openMenu");
        open.setAccessible(true);
        LinearLayout menu = (LinearLayout) ((PopupWindow) open.get(list)).getContentView();
        menu.getChildAt(item).performClick();
        // Lets the work posted by the menu click run before the caller checks its effect.
        idle(50);
    }

    @Test
    public void theDayListShowsReadingsAlarmsAndEventsMovesBetweenDaysAndEditsAndDeletes() throws Exception {
        store();
        controller = AppHarness.launch();
        AppHarness.nav(controller.get()).navigate(R.id.navbar_logbook);
        // On timeout, the failure shows what the list held, via describe.
        if (!await(() -> showsRows(4))) {
            throw new AssertionError(describe());
        }
        List<String> today = rows();
        // newest first: carbs 10:00, alarm 09:00, reading 08:00, insulin 00:00
        assertTrue(today.toString(), today.get(0).startsWith(app().getString(R.string.diet)) && today.get(0).contains("45"));
        assertTrue(today.toString(), today.get(1).contains("3.1"));
        assertTrue(today.toString(), today.get(2).contains("5.5"));
        assertTrue(today.toString(), today.get(3).startsWith(app().getString(R.string.insulin)));

        // previous day: only the meal at 23:59
        String todayText = logBook().binding.dateText.getText().toString();
        // firstImage steps back one day and secondImage steps forward one day.
        logBook().binding.firstImage.performClick();
        assertTrue(await(() -> showsRows(1)));
        // Yesterday's date, formatted as yyyy/MM/dd from the 23:59 meal's time, is what the date
        // label must show.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(today(0, 0, 0) - 60_000), logBook().binding.dateText.getText().toString());
        assertTrue(rows().toString(), rows().get(0).contains("20"));
        logBook().binding.secondImage.performClick();
        assertTrue(await(() -> showsRows(4)));
        assertEquals(todayText, logBook().binding.dateText.getText().toString());

        // a reading can't be edited
        swipeMenu(2, 0);
        // Row 2 is the 08:00 reading. The edit item only shows a toast, and the list keeps its
        // four entries.
        assertEquals(app().getString(R.string.event_ban_edit_alert), ShadowToast.getTextOfLatestToast());
        assertEquals(4, logBook().events.size());

        // edit the synced meal: stored again, flagged as edited and not synced
        swipeMenu(0, 0);
        EventEntryDialog edit = (EventEntryDialog) ShadowDialog.getLatestDialog();
        assertEquals("45", ((EditText) edit.findViewById(R.id.event_dialog_value)).getText().toString());
        ((EditText) edit.findViewById(R.id.event_dialog_value)).setText("60");
        edit.findViewById(R.id.save_event_button).performClick();
        // addOrEditOrDelFlag 1 marks an edit, and synced 0 means it must be sent again.
        assertTrue(await(() -> count("SELECT COUNT(*) FROM patient_carbs_events WHERE id = 'c-today' AND carbs = 60 AND synced = 0 AND addOrEditOrDelFlag = 1") == 1));

        // delete the insulin that was on the server (kept, flagged deleted for the next sync, hidden) and the
        // edited meal that was not synced since (removed)
        assertTrue(await(() -> showsRows(4) && rows().get(0).contains("60")));
        // Row 3 is the midnight insulin dose, and menu item 1 deletes it. Because it was synced,
        // the row stays with flag 2 and synced 0, and the list drops to three rows.
        swipeMenu(3, 1);
        assertTrue(await(() -> count("SELECT COUNT(*) FROM patient_insulin_events WHERE id = 'i-today' AND addOrEditOrDelFlag = 2 AND synced = 0") == 1));
        assertTrue(await(() -> showsRows(3)));
        // Row 0 is again the edited meal. It has synced 0 since the edit, so deleting it removes
        // the row outright.
        swipeMenu(0, 1);
        assertTrue(await(() -> count("SELECT COUNT(*) FROM patient_carbs_events WHERE id = 'c-today'") == 0));
        assertTrue(await(() -> showsRows(2)));
    }

    // where decimals take a comma, a blood glucose record opened for editing is saved again as shown
    @Test
    public void aBloodGlucoseRecordEditedUnderACommaLocaleIsSavedAgain() throws Exception {
        // The default locale is restored in finally, so later tests don't run under the German
        // locale.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            PatientNoCalibrationBg bg = new PatientNoCalibrationBg();
            bg.id = "bg-today";
            bg.timestamp = today(11, 0, 0);
            bg.amount = 6.5;
            bg.type = "BGRECORDS";
            bg.noCalibrationBgName = "bgrecord";
            bg.transmitterId = TX;
            bg.startTime = startMillis;
            bg.synced = true;
            InfinovoDb.getDatabase(app()).noCalibrationBgDao().insertBg(bg);
            controller = AppHarness.launch();
            AppHarness.nav(controller.get()).navigate(R.id.navbar_logbook);
            assertTrue(await(() -> showsRows(1)));

            swipeMenu(0, 0);
            EventEntryDialog edit = (EventEntryDialog) ShadowDialog.getLatestDialog();
            // The value field is left as the dialog filled it under the comma locale, so the save
            // must read that text back as 6.5 for the count below to be 1.
            edit.findViewById(R.id.save_event_button).performClick();
            assertTrue(await(() -> count("SELECT COUNT(*) FROM no_calibration_bg_events WHERE id = 'bg-today' AND amount = 6.5 AND synced = 0 AND addOrEditOrDelFlag = 1") == 1));
        } finally {
            Locale.setDefault(before);
        }
    }
}
