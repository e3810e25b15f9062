/*
 * Opens HighAlarmFragment in a new host activity after each settings change and reads its labels,
 * checking the high limit and the high alarm values in mmol/L and in mg/dL. storeUnits changes
 * only the units and highThreshold in the stored patient settings. Each open builds a fresh host,
 * so it reads what was stored just before it.
 */
package app.alarm.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.infinovo.androidmixp3share.R;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;

@RunWith(RobolectricTestRunner.class)
public class HighAlarmFragmentUnitsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private FragmentActivity host;

    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HighAlarmFragment()).commitNow();
    }

    /**
     * This reads from the most recently opened host.
     */
    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private void storeUnits(int unitsOfMeasure, float highThreshold) {
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        settings.unitsOfMeasure = unitsOfMeasure;
        settings.highThreshold = highThreshold;
        AppPrefs.setPatientSettings(context, settings);
    }

    @Test
    public void theHighLimitsAreShownInTheChosenUnit() {
        // nothing stored yet: the defaults, in mmol/L
        open();
        assertEquals("10.0", text(R.id.high_limit_value));
        assertEquals("13.0", text(R.id.high_alarm_value));
        assertTrue(text(R.id.high_alarm_lable).contains(context.getString(R.string.mmol_L)));

        // Only highThreshold is stored. 10.0 × 18 gives 180, and the alarm value shows 234, which
        // is 13.0 × 18, because the alarm threshold keeps its earlier value.
        storeUnits(1, 10.0F);
        open();
        assertEquals("180", text(R.id.high_limit_value));
        assertEquals("234", text(R.id.high_alarm_value));
        assertTrue(text(R.id.high_alarm_lable).contains(context.getString(R.string.mg_dL)));

        // a value between whole mg/dL is rounded up (6.1 * 18 = 109.8 -> 110) and one decimal is kept in mmol/L
        storeUnits(1, 6.1F);
        open();
        assertEquals("110", text(R.id.high_limit_value));
        // With unit 0 and the same 6.1, the label shows one decimal and no conversion.
        storeUnits(0, 6.1F);
        open();
        assertEquals("6.1", text(R.id.high_limit_value));
    }
}
