/*
 * Drives HighAlarmFragment through a click and its limit picker dialog. It then checks three
 * results: the stored patient setting, the fragment's second label, and a row in the alarm
 * operation log read back through a raw Cursor. pickInLimitDialog is public and static so that
 * other tests can reuse the dialog step, and it acts on whichever dialog Robolectric saw last. The
 * same method closes the database both before and after each test.
 */
package app.alarm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.os.Looper;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.export.excel.AppPrefs;
import app.ui.handlers.BgLimitPickerDialog;
import com.infinovo.androidmixp3share.R;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

// Setting the high alarm threshold: the new value is the one the alarm check reads, and the operation is stored in
// alarm_operate_log_table for upload.
@RunWith(RobolectricTestRunner.class)
public class HighAlarmFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void tearDown() {
        standin.app.FreshProcess.closeDatabase();
    }

    @Test
    public void settingTheHighAlarmThresholdIsStoredAsAnOperation() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HighAlarmFragment fragment = new HighAlarmFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // labelOne opens the BgLimitPickerDialog that pickInLimitDialog then takes as the latest
        // dialog.
        fragment.binding.labelOne.performClick();
        pickInLimitDialog("11.0");

        assertEquals(11.0f, AppPrefs.getPatientSettings(app).highThresholdAlarm, 0.001f);
        assertEquals("11.0", fragment.binding.labelTwo.getText().toString());
        String[] stored = null;
        // The log row is written off the main thread, so the query is retried up to 100 times, 50
        // ms apart, idling the looper between tries. try-with-resources closes each Cursor, even
        // on a try that finds no row.
        for (int i = 0; i < 100 && stored == null; i++) {
            try (Cursor logs = InfinovoDb.getDatabase(app).alarmOperateLogDao().getOperateLogs()) {
                if (logs.moveToFirst()) {
                    stored = new String[]{logs.getString(logs.getColumnIndexOrThrow("operate_type")),
                            logs.getString(logs.getColumnIndexOrThrow("operate_second_type")),
                            String.valueOf(logs.getDouble(logs.getColumnIndexOrThrow("operate_value")))};
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the operation is stored", stored);
        // The expected values are operate_type "3", operate_second_type "32", and operate_value
        // 11.0 as String.valueOf(double) writes it.
        assertEquals(Arrays.asList("3", "32", "11.0"), Arrays.asList(stored));
    }

    /** the value is turned to on the limit dialog just opened */
    public static void pickInLimitDialog(String value) {
        // The cast fails if the latest dialog is of another kind, so this must run straight after
        // the click that opened the limit dialog.
        BgLimitPickerDialog dialog = (BgLimitPickerDialog) ShadowDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.limit_value_picker);
        // The value's position in pickerValues is the picker index, and a value that is not listed
        // gives -1.
        int chosen = Arrays.asList(dialog.pickerValues).indexOf(value);
        picker.setValue(chosen);
        // NumberPicker.setValue called from code does not notify the change listener, so the
        // listener is called here by hand, with an old value of 0.
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, chosen);
    }
}
