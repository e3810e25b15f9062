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
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.testing.AppHarness;
import standin.server.InfinovoCloudServer;
import app.db.dao.CarbsEventDaoImpl;
import app.db.dao.InsulinEventDaoImpl;

@RunWith(RobolectricTestRunner.class)
public class LogBookFragmentTest {
    private static final String TX = "GN-1234567";
    private long startMillis;
    private InfinovoCloudServer server;
    private ActivityController<SingleActivity> controller;

    @Before
    public void setUp() {
        server = InfinovoCloudServer.start(8080);
        AppHarness.prepare();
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
        server.stop();
    }

    private static long today(int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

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

        CarbsEventDaoImpl carbsDao = (CarbsEventDaoImpl) db.getNoCalibrationBgDao();
        carbsDao.addEvent(carbs("c-today", today(10, 0, 0), 45, true));
        // one second before midnight: yesterday's entry
        carbsDao.addEvent(carbs("c-yesterday", today(0, 0, 0) - 1000, 20, false));

        PatientInsulinEvent insulin = new PatientInsulinEvent();
        insulin.id = "i-today";
        insulin.timestamp = today(0, 0, 30);
        insulin.value = 4;
        insulin.insulinType = "0";
        insulin.transmitterId = TX;
        insulin.startTime = startMillis;
        ((InsulinEventDaoImpl) db.getBgHighLowUnitDao()).insert(insulin);
    }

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

    private LogBookFragment logBook() {
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return (LogBookFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** the description and value texts of the rows the list shows */
    private List<String> rows() {
        RecyclerView list = logBook().binding.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.logbook_item_description)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.logbook_item_value)).getText());
        }
        return rows;
    }

    private boolean showsRows(int n) {
        LogBookFragment f = logBook();
        return f != null && f.events != null && f.events.size() == n && rows().size() == n;
    }

    /** opens the swipe menu of a row and taps its item (0 edit, 1 delete) */
    private void swipeMenu(int row, int item) throws Exception {
        SwipeMenuRecyclerView list = logBook().binding.recyclerView;
        list.showMenu(list.getChildAt(row), row);
        Field open = SwipeMenuRecyclerView.class.getDeclaredField("openMenu");
        open.setAccessible(true);
        LinearLayout menu = (LinearLayout) ((PopupWindow) open.get(list)).getContentView();
        menu.getChildAt(item).performClick();
        idle(50);
    }

    @Test
    public void theDayListShowsReadingsAlarmsAndEventsMovesBetweenDaysAndEditsAndDeletes() throws Exception {
        store();
        controller = AppHarness.launch();
        AppHarness.nav(controller.get()).navigate(R.id.navbar_logbook);
        assertTrue(await(() -> showsRows(4)));
        List<String> today = rows();
        // newest first: carbs 10:00, alarm 09:00, reading 08:00, insulin 00:00:30
        assertTrue(today.toString(), today.get(0).startsWith(app().getString(R.string.diet)) && today.get(0).contains("45"));
        assertTrue(today.toString(), today.get(1).contains("3.1"));
        assertTrue(today.toString(), today.get(2).contains("5.5"));
        assertTrue(today.toString(), today.get(3).startsWith(app().getString(R.string.insulin)));

        // previous day: only the meal one second before midnight
        String todayText = logBook().binding.dateText.getText().toString();
        logBook().binding.firstImage.performClick();
        assertTrue(await(() -> showsRows(1)));
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(today(0, 0, 0) - 1000), logBook().binding.dateText.getText().toString());
        assertTrue(rows().get(0).contains("20"));
        logBook().binding.secondImage.performClick();
        assertTrue(await(() -> showsRows(4)));
        assertEquals(todayText, logBook().binding.dateText.getText().toString());

        // a reading can't be edited
        swipeMenu(2, 0);
        assertEquals(4, logBook().events.size());

        // edit the synced meal: stored again, flagged as edited and not synced
        swipeMenu(0, 0);
        EventEntryDialog edit = (EventEntryDialog) ShadowDialog.getLatestDialog();
        assertEquals("45", ((EditText) edit.findViewById(R.id.event_dialog_value)).getText().toString());
        ((EditText) edit.findViewById(R.id.event_dialog_value)).setText("60");
        edit.findViewById(R.id.save_event_button).performClick();
        assertTrue(await(() -> count("SELECT COUNT(*) FROM patient_carbs_events WHERE id = 'c-today' AND carbs = 60 AND synced = 0 AND addOrEditOrDelFlag = 1") == 1));

        // delete the unsynced insulin (row removed) and the meal that was on the server (flagged deleted, hidden)
        assertTrue(await(() -> showsRows(4) && rows().get(0).contains("60")));
        swipeMenu(3, 1);
        assertTrue(await(() -> count("SELECT COUNT(*) FROM patient_insulin_events") == 0));
        assertTrue(await(() -> showsRows(3)));
        swipeMenu(0, 1);
        assertTrue(await(() -> count("SELECT COUNT(*) FROM patient_carbs_events WHERE id = 'c-today' AND addOrEditOrDelFlag = 2 AND synced = 0") == 1));
        assertTrue(await(() -> showsRows(2)));
    }
}
