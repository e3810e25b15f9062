/*
 * Checks the two number pickers of BgRangeDialog. The low and high lists must stay apart and
 * within each unit's bounds, the pickers must preselect the stored thresholds, and a choice made
 * in mg/dL must round-trip. dialogIn stores the unit and the 3.9 to 10.0 mmol/L thresholds before
 * building the dialog, so the lists and preselections come from those settings. Clicking titleText
 * saves the pickers' choice into PatientSettings in mmol/L, and a new dialog built afterwards must
 * still show the mg/dL value chosen.
 */
package app.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.AppTestSupport;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;

@RunWith(RobolectricTestRunner.class)
public class BgRangeDialogTest {
    private Activity activity;

    @Before
    public void host() {
        // Clears singletons left by other tests so the stored settings start from their defaults.
        AppTestSupport.resetSingletons();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private BgRangeDialog dialogIn(int unit) {
        PatientSettings settings = AppPrefs.getPatientSettings(activity);
        settings.unitsOfMeasure = unit;
        settings.lowThreshold = 3.9f;
        settings.highThreshold = 10.0f;
        AppPrefs.setPatientSettings(activity, settings);
        return new BgRangeDialog(activity, null);
    }

    private static float lowest(String[] values) {
        // The helpers treat the first entry as the lowest and the last as the highest, so they
        // depend on each list being in ascending order.
        return Float.parseFloat(values[0]);
    }

    private static float highest(String[] values) {
        return Float.parseFloat(values[values.length - 1]);
    }

    @Test
    public void thePickersOfferOnlyLowsBelowHighsWithinTheBoundsOfTheUnit() {
        // In mmol/L the lows run from 3.1 to 5.9 and the highs from 6.0 to 13.9, so no low can
        // reach a high.
        BgRangeDialog mmol = dialogIn(0);
        assertEquals(3.1f, lowest(mmol.lowValues), 0.001);
        assertEquals(5.9f, highest(mmol.lowValues), 0.001);
        assertEquals(6.0f, lowest(mmol.highValues), 0.001);
        assertEquals(13.9f, highest(mmol.highValues), 0.001);
        assertTrue(highest(mmol.lowValues) < lowest(mmol.highValues));
        // A picker's value is an index into its array: secondPicker indexes lowValues and
        // firstPicker indexes highValues.
        assertEquals("3.9", mmol.lowValues[mmol.binding.secondPicker.getValue()]);
        assertEquals("10.0", mmol.highValues[mmol.binding.firstPicker.getValue()]);

        BgRangeDialog mgdl = dialogIn(1);
        // In mg/dL the lows run from 56 to 107 and the highs from 108 to 251, again with no
        // overlap.
        assertEquals(56, lowest(mgdl.lowValues), 0.001);
        assertEquals(107, highest(mgdl.lowValues), 0.001);
        assertEquals(108, lowest(mgdl.highValues), 0.001);
        assertEquals(251, highest(mgdl.highValues), 0.001);
        assertTrue(highest(mgdl.lowValues) < lowest(mgdl.highValues));
        // The stored 3.9 mmol/L low is shown as "70".
        assertEquals("70", mgdl.lowValues[mgdl.binding.secondPicker.getValue()]);

        // a mg/dL choice is saved as mmol/L
        mgdl.binding.secondPicker.setValue(Arrays.asList(mgdl.lowValues).indexOf("72"));
        mgdl.binding.firstPicker.setValue(Arrays.asList(mgdl.highValues).indexOf("180"));
        mgdl.binding.titleText.performClick();
        PatientSettings saved = AppPrefs.getPatientSettings(activity);
        // The choices of 72 and 180 mg/dL come back as 4.0 and 10.0 mmol/L within 0.001.
        assertEquals(4.0f, saved.lowThreshold, 0.001);
        assertEquals(10.0f, saved.highThreshold, 0.001);

        // reopened, a saved mg/dL choice shows as it was chosen
        mgdl.binding.secondPicker.setValue(Arrays.asList(mgdl.lowValues).indexOf("71"));
        mgdl.binding.titleText.performClick();
        // A dialog built from the saved settings must preselect "71" and not a neighbouring entry.
        BgRangeDialog reopened = new BgRangeDialog(activity, null);
        assertEquals("71", reopened.lowValues[reopened.binding.secondPicker.getValue()]);
    }
}
