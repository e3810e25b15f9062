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

    private String rangeShownWith(int unitsOfMeasure) {
        PatientSettings settings = AppPrefs.getPatientSettings(context);
        settings.unitsOfMeasure = unitsOfMeasure;
        settings.lowThreshold = 3.9F;
        settings.highThreshold = 5.5F;
        AppPrefs.setPatientSettings(context, settings);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.StartupStyle);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BgReadingRangeFragment()).commitNow();
        return ((TextView) host.findViewById(R.id.target_lable_value)).getText().toString();
    }

    @Test
    public void theTargetRangeIsShownInTheChosenUnit() {
        assertEquals("3.9-5.5", rangeShownWith(0));
        // mg/dL: 18 per mmol/L, rounded up to whole numbers (3.9 -> 70.2 -> 71, 5.5 -> 99)
        assertEquals("71-99", rangeShownWith(1));
    }
}
