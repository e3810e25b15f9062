/*
 * Drives the toolbar's add-event dialog inside a launched SingleActivity, with a transmitter and a
 * session that started an hour ago. Each of the five event types must write one unsynced row with
 * that transmitter into its own table and queue WorkerUpdateRecord once. Empty, zero and
 * out-of-range amounts must be refused with the dialog left open. openWith clicks image_left,
 * takes the latest dialog, picks the type by spinner position and types the amount. save clicks
 * the save button. Rows are checked with SQL COUNT queries polled through await, since the counts
 * are polled rather than read once.
 */
package app.ui.handlers;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.app;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.await;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.count;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.network.dagger.WorkerUpdateRecord;
import melsatro.co.uk.infinivocgm.testing.AppHarness;

@RunWith(RobolectricTestRunner.class)
public class EventEntryDialogTest {
    private static final String TX = "GN-1234567";
    private final long sessionStartSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - 3600;
    private ActivityController<SingleActivity> controller;
    /**
     * A field initializer, so the server starts when each test instance is created, before setUp
     * launches the activity; tearDown stops it.
     */
    private final standin.server.InfinovoCloudServer cloud = standin.server.TestCloud.start(); // the home asks it for the version

    @Before
    public void setUp() {
        AppHarness.prepare();
        AppPrefs.putString2(app(), "transmitter_id_key", TX);
        AppPrefs.putLong2(app(), "session_start_time", sessionStartSeconds);
        AppPrefs.putInt2(app(), "paired_statue", 1);
        // Launched only after the preferences are written, so the activity starts with the session
        // already stored.
        controller = AppHarness.launch();
    }

    @After
    public void tearDown() {
        // The activity is taken through pause, stop and destroy before the database is closed.
        controller.pause().stop().destroy();
        AppHarness.closeDatabase();
        cloud.stop();
    }

    /** opens the add-event dialog from the toolbar, picks the event type and types the amount */
    private EventEntryDialog openWith(int type, String amount) {
        controller.get().findViewById(R.id.image_left).performClick();
        idle(50);
        EventEntryDialog dialog = (EventEntryDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Spinner) dialog.findViewById(R.id.event_type)).setSelection(type);
        // Idling after the selection lets the dialog react to the new type, for example the unit
        // label the tests read.
        idle(50);
        ((EditText) dialog.findViewById(R.id.event_dialog_value)).setText(amount);
        return dialog;
    }

    private static void save(EventEntryDialog dialog) {
        dialog.findViewById(R.id.save_event_button).performClick();
        idle(50);
    }

    private static String rowOf(String table, String value) {
        // Counts only unsynced rows of this test's transmitter; value is appended as a raw SQL
        // condition.
        return "SELECT COUNT(*) FROM " + table + " WHERE " + value + " AND synced = 0 AND transmitterId = '" + TX + "'";
    }

    @Test
    public void eachEventTypeIsSavedFromTheToolbarDialogAndQueuedForSync() {
        // A baseline, because work may already be queued by the time the activity has launched.
        int queuedBefore = AppHarness.queuedWork(WorkerUpdateRecord.class);
        long startMillis = TimeUnit.SECONDS.toMillis(sessionStartSeconds);

        // Spinner positions 0 to 4 are carbs, insulin, medication, sports and blood glucose.
        EventEntryDialog carbs = openWith(0, "45");
        assertEquals(app().getString(R.string.carbs_unit_name), ((TextView) carbs.findViewById(R.id.unit_textView)).getText().toString());
        ((Spinner) carbs.findViewById(R.id.food_event_type)).setSelection(1);
        save(carbs);
        assertFalse(carbs.isShowing());
        // Polled because the row appears after the click returns; startTime must equal the session
        // start in milliseconds.
        assertTrue(await(() -> count(rowOf("patient_carbs_events", "carbs = 45 AND mealType = 1 AND startTime = " + startMillis)) == 1));

        EventEntryDialog insulin = openWith(1, "4.5");
        assertEquals(app().getString(R.string.insulin_unit_name), ((TextView) insulin.findViewById(R.id.unit_textView)).getText().toString());
        save(insulin);
        assertTrue(await(() -> count(rowOf("patient_insulin_events", "value = 4.5")) == 1));

        save(openWith(2, "500"));
        assertTrue(await(() -> count(rowOf("patient_medication_events", "amount = 500")) == 1));

        save(openWith(3, "30"));
        assertTrue(await(() -> count(rowOf("patient_sports_events", "steps = 30")) == 1));

        EventEntryDialog bg = openWith(4, "6.5");
        assertEquals(app().getString(R.string.mmol_L), ((TextView) bg.findViewById(R.id.unit_textView)).getText().toString());
        save(bg);
        // A blood glucose record goes to no_calibration_bg_events with type 'BGRECORDS'.
        assertTrue(await(() -> count(rowOf("no_calibration_bg_events", "amount = 6.5 AND type = 'BGRECORDS'")) == 1));

        // each save queues the upload worker once
        assertEquals(queuedBefore + 5, AppHarness.queuedWork(WorkerUpdateRecord.class));
    }

    @Test
    public void emptyZeroAndOutOfRangeAmountsAreRefused() {
        EventEntryDialog empty = openWith(0, "");
        save(empty);
        // An empty amount shows the invalid_value toast and keeps the dialog open.
        assertEquals(app().getString(R.string.invalid_value), ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isShowing());

        ((EditText) empty.findViewById(R.id.event_dialog_value)).setText("0");
        // The toast for 0 has the same text as the one for empty, so the earlier toast is cleared
        // first; otherwise the check could pass on the old one.
        ShadowToast.reset();
        save(empty);
        assertEquals(app().getString(R.string.invalid_value), ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isShowing());
        // Dismissed so that the next openWith finds a new dialog as the latest one.
        empty.dismiss();

        // a blood glucose record above 30 mmol/L is refused with the range in the message
        EventEntryDialog bg = openWith(4, "35");
        save(bg);
        // An out-of-range value is shown as an error on the field, not as a toast, and the message
        // includes the 30.0 upper bound.
        CharSequence error = ((EditText) bg.findViewById(R.id.event_dialog_value)).getError();
        assertNotNull(error);
        assertTrue(error.toString(), error.toString().contains("30.0"));
        assertTrue(bg.isShowing());

        // A pause that would let any late write land before the count is taken.
        idle(300);
        // Both counts are summed: 0 shows that neither the carbs attempts nor the blood glucose
        // attempt stored a row.
        assertEquals(0, count("SELECT (SELECT COUNT(*) FROM patient_carbs_events) + (SELECT COUNT(*) FROM no_calibration_bg_events)"));
    }
}
