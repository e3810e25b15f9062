/*
 * Opens BgReadingRangeFragment in a themed host activity and picks a target range through its
 * dialog in mg/dL. It then checks the label and the thresholds written back to the patient
 * settings. openWith stores the units and the two thresholds before the fragment is added, so the
 * fragment reads them when its view is built.
 */
package app.alarm.fragments;

import static org.junit.Assert.assertEquals;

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
public class BgReadingRangeFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private FragmentActivity host;
    private BgReadingRangeFragment fragment;

    private void openWith(int unitsOfMeasure) {
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        settings.unitsOfMeasure = unitsOfMeasure;
        settings.lowThreshold = 3.9F;
        settings.highThreshold = 5.5F;
        AppPrefs.setPatientSettings(context, settings);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.StartupStyle);
        fragment = new BgReadingRangeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private String rangeShown() {
        return ((TextView) host.findViewById(R.id.target_lable_value)).getText().toString();
    }

    @Test
    public void aRangePickedInMgDlIsStoredInMmolLRoundedToTwoDecimals() {
        // Unit 1 makes the dialog offer whole mg/dL values as strings.
        openWith(1);
        host.findViewById(R.id.layout_range).performClick();
        // secondPicker holds the low value and firstPicker holds the high one. Each is set to the
        // index of its label string, and indexOf gives -1 if the string is not offered.
        fragment.dialog.binding.secondPicker.setValue(fragment.dialog.lowOptions.indexOf("71"));
        fragment.dialog.binding.firstPicker.setValue(fragment.dialog.highOptions.indexOf("180"));
        fragment.dialog.findViewById(R.id.alert_change_button).performClick();

        assertEquals("71-180", rangeShown());
        PatientSettings stored = AppPrefs.getPatientSettings(context);
        // 71 mg/dL divided by 18 is 3.944…, which is stored as 3.94 at two decimals. 180 divided
        // by 18 is exactly 10.0.
        assertEquals(3.94F, stored.lowThreshold, 0.00001F);
        assertEquals(10.0F, stored.highThreshold, 0.00001F);
    }
}
