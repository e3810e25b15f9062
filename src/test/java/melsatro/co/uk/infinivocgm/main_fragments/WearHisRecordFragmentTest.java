/*
 * Checks the wear history screen reached from settings, which lists stored CGM sessions and
 * exports one session to an Excel workbook that can then be shared. Setup seeds the StatsFixture
 * session plus a second session whose start is 15 days earlier, and stores a login email that ends
 * up in the export file name. The helpers open the screen, wait for a list row to be laid out, and
 * export a row by polling the last_export_path preference until the written workbook reads back
 * with seven sheets. The tests then read cells by column and row through jxl.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.SESSION_START_SECONDS;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.TRANSMITTER;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.await;
import static melsatro.co.uk.infinivocgm.statistics.StatsFixture.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.db.dao.CarbsEventDaoImpl;
import app.export.excel.AppPrefs;

import com.infinovo.androidmixp3share.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import jxl.Sheet;
import jxl.Workbook;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.statistics.StatsFixture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WearHisRecordFragmentTest {
    /**
     * Fifteen days before the fixture session, so in a newest-first list this session sits at
     * position 1.
     */
    private static final long OLDER_START_SECONDS = SESSION_START_SECONDS - TimeUnit.DAYS.toSeconds(15);

    @Before
    public void sessions() {
        // Sets up the fixture's current session first; the email stored next feeds the export file
        // name checked in the export test.
        StatsFixture.currentSession();
        AppPrefs.putString(context(), "login_email", "ann.lee@example.com");
        session(TRANSMITTER, SESSION_START_SECONDS);
        session("TX0", OLDER_START_SECONDS);
    }

    @After
    public void close() {
        StatsFixture.closeDatabase();
    }

    private static void session(String transmitterId, long startSeconds) {
        CgmSessionModel session = new CgmSessionModel();
        session.transmitterId = transmitterId;
        session.startTime = startSeconds;
        session.sensorId = "S-" + transmitterId;
        // Both seeded sessions are flagged as started by this device.
        session.setStartByThisDevice(true);
        InfinovoDb.getDatabase(context()).cgmSessionDao().insert(session);
    }

    private static WearHisRecordFragment openWearHistory() {
        return StatsFixture.openFromSettings(R.string.wear_history, WearHisRecordFragment.class);
    }

    /**
     * The wait covers both the adapter count and the RecyclerView's laid-out children, because
     * getChildAt returns null until the row is actually laid out.
     */
    private static View row(WearHisRecordFragment fragment, int position) {
        RecyclerView list = fragment.binding.list;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position && list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** the export dialog's message once the workbook holds its rows; the workbook is written in the background */
    private static Sheet[] exportRow(WearHisRecordFragment fragment, int position, int minCgmRows) {
        row(fragment, position).findViewById(R.id.tv_report_dowload).performClick();
        // One-element arrays let the polling lambda hand back values, since a lambda can only
        // capture effectively final locals.
        String[] path = new String[1];
        Sheet[][] sheets = new Sheet[1][];
        await(() -> {
            path[0] = AppPrefs.getString(context(), "last_export_path", null);
            // No path means the export has not yet recorded its file.
            if (path[0] == null) return false;
            try {
                Workbook workbook = Workbook.getWorkbook(new File(path[0]));
                sheets[0] = workbook.getSheets();
                // Ready only when all seven sheets are present and the first has at least
                // minCgmRows rows; a partly filled workbook keeps the poll going.
                return sheets[0].length == 7 && sheets[0][0].getRows() >= minCgmRows;
            } catch (Exception writing) {
                // Reading a workbook that is still being written can throw, which simply means not
                // ready yet.
                return false;
            }
        });
        return sheets[0];
    }

    @Test
    public void theSettingsEntryListsTheStoredSessionsNewestFirst() {
        // One reading an hour after the newest session starts gives that session an end time.
        StatsFixture.store(TimeUnit.SECONDS.toMillis(SESSION_START_SECONDS) + 3_600_000L, 6.0);
        WearHisRecordFragment fragment = openWearHistory();
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        View newest = row(fragment, 0);
        // Exactly the two seeded sessions are listed.
        assertEquals(2, fragment.binding.list.getAdapter().getItemCount());
        assertEquals(TRANSMITTER, text(newest, R.id.record_transmitter_id));
        assertEquals(format.format(new Date(SESSION_START_SECONDS * 1000)), text(newest, R.id.record_start_time));
        // The end column shows the time of the session's last reading: start plus 3,600,000 ms.
        assertEquals(format.format(new Date(SESSION_START_SECONDS * 1000 + 3_600_000L)), text(newest, R.id.record_end_time));
        View older = row(fragment, 1);
        assertEquals("TX0", text(older, R.id.record_transmitter_id));
        // The older session has no readings, so its end time shows "--".
        assertEquals("--", text(older, R.id.record_end_time)); // no readings
    }

    @Test
    public void exportingASessionWritesItsReadingsAndEventsToAWorkbookAndSharesIt() {
        long start = TimeUnit.SECONDS.toMillis(SESSION_START_SECONDS);
        // Two readings at 5 and 10 minutes after the session start become the two data rows of the
        // CGM sheet.
        StatsFixture.store(start + 300_000L, 5.0);
        StatsFixture.store(start + 600_000L, 6.5);
        PatientCarbsEvent meal = new PatientCarbsEvent();
        meal.id = "c1";
        meal.timestamp = start + 400_000L;
        meal.carbs = 42;
        meal.mealTypeName = "Lunch";
        meal.transmitterId = TRANSMITTER;
        // The meal carries the session's transmitter and start in milliseconds, which is what ties
        // it to this session's export.
        meal.startTime = start;
        ((CarbsEventDaoImpl) InfinovoDb.getDatabase(context()).carbsEventDao()).addEvent(meal);
        PatientAlarmEvent alarm = new PatientAlarmEvent();
        alarm.timestamp = start + 500_000L;
        alarm.bgReading = 3.1;
        alarm.alarmType = 1; // low (0 is urgent low, 2 high)
        alarm.transmitterId = TRANSMITTER;
        alarm.startTime = start;
        InfinovoDb.getDatabase(context()).alarmEventDao().insertAlarm(alarm);

        WearHisRecordFragment fragment = openWearHistory();
        // At least 11 rows on the first sheet: the 9 heading rows of an empty export plus the 2
        // readings.
        Sheet[] sheets = exportRow(fragment, 0, 11);
        String path = AppPrefs.getString(context(), "last_export_path", null);
        File exportDir = context().getExternalFilesDir("GlunovoExports");
        assertEquals(exportDir.getAbsolutePath(), new File(path).getParent());
        // The file lives in the app's export directory, and its name must hold the login email's
        // local part with the dot removed between two 14-digit groups.
        assertTrue(new File(path).getName().matches("F18\\d{14}annlee\\d{14}\\.xls"));

        Sheet cgm = sheets[0];
        assertEquals(TRANSMITTER, cgm.getCell(1, 1).getContents());
        // The readings land on rows 9 and 10: mmol/L with two decimals in column 3, and mg/dL in
        // column 5 as 5.0 × 18 = 90 and 6.5 × 18 = 117.
        assertEquals("5.00", cgm.getCell(3, 9).getContents());
        assertEquals("90", cgm.getCell(5, 9).getContents());
        assertEquals("6.50", cgm.getCell(3, 10).getContents());
        assertEquals("117", cgm.getCell(5, 10).getContents());
        // The alarm sheet shows the reading in column 2 and the low-event label in column 4 on row
        // 3, right after its headings.
        assertEquals("3.10", sheets[1].getCell(2, 3).getContents());
        assertEquals(context().getString(R.string.low_event), sheets[1].getCell(4, 3).getContents());
        // On the carbs sheet the meal takes row 1, holding its name and its carbs printed as 42.0.
        assertEquals("Lunch", sheets[2].getCell(1, 1).getContents());
        assertEquals("42.0", sheets[2].getCell(2, 1).getContents());

        // the main screen behind may show its own dialogs meanwhile (no transmitter in reach)
        String message = context().getString(R.string.success_export_alert) + path + "!";
        // Every shown dialog is searched for the AlertDialog with exactly the success message,
        // rather than taking the latest dialog.
        AlertDialog done = (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && d.findViewById(android.R.id.message) != null
                        && message.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString()))
                .findFirst().orElseThrow(() -> new AssertionError("no export message"));
        // Confirming the message starts the share; the looper is idled so the send intent is
        // actually started.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share must be ACTION_SEND with the Excel MIME type and a content URI whose path ends
        // in the exported file's name.
        Intent share = shadowOf(context()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/vnd.ms-excel", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith(new File(path).getName()));
    }

    @Test
    public void anEmptySessionExportsOnlyTheHeadings() {
        WearHisRecordFragment fragment = openWearHistory();
        // Position 1 is the older session with no data, so 9 rows on the first sheet is already
        // complete.
        Sheet[] sheets = exportRow(fragment, 1, 9);
        assertEquals(9, sheets[0].getRows()); // session details and the column titles
        assertEquals("TX0", sheets[0].getCell(1, 1).getContents());
        // With no events, the alarm sheet keeps only its 3 heading rows and the carbs sheet only
        // its 1.
        assertEquals(3, sheets[1].getRows());
        assertEquals(1, sheets[2].getRows());
    }
}
