/*
 * Tests the bolus calculator page opened from the settings tab, with readings inserted directly
 * into the app database. Setup records a paired transmitter whose session began two hours ago and
 * starts the test cloud. Each test stores readings, opens the page, waits for the current reading
 * field to show the latest one, then types the five inputs and reads the result. A refused
 * calculation leaves the result empty and shows a toast; calculate clears both first so they come
 * from that click.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.app;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.await;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.AppTestSupport;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.testing.AppHarness;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

@RunWith(RobolectricTestRunner.class)
public class IrisCalculateFragmentTest {
    private static final String TX = "GN-1234567";
    private long startMillis;
    private ActivityController<SingleActivity> controller;
    private IrisCalculateFragment calculator;
    private InfinovoCloudServer server;

    @Before
    public void setUp() {
        AppHarness.prepare();
        // Two hours (7200 s) before now, in whole seconds; startMillis comes from that rounded
        // value, so readings carry the same start time as session_start_time.
        long startSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - 7200;
        startMillis = TimeUnit.SECONDS.toMillis(startSeconds);
        AppPrefs.putString2(app(), "transmitter_id_key", TX);
        AppPrefs.putLong2(app(), "session_start_time", startSeconds);
        AppPrefs.putInt2(app(), "paired_statue", 1);
        server = TestCloud.start(); // the home screen asks the cloud for the latest version
    }

    @After
    public void tearDown() {
        // The activity is torn down before the server stops and the database closes; controller is
        // set by open, which both tests call.
        controller.pause().stop().destroy();
        server.stop();
        AppHarness.closeDatabase();
    }

    /**
     * Stores a reading taken ageMillis before now, with a value in mmol/L, tagged with the
     * transmitter and session start set above so it belongs to the current session.
     */
    private void storeReading(long ageMillis, double mmol) {
        BgReading reading = new BgReading(System.currentTimeMillis() - ageMillis, mmol);
        reading.transmitterId = TX;
        reading.startTime = startMillis;
        reading.idWithinSession = 20;
        InfinovoDb.getDatabase(app()).bgReadingDao().insertReading(reading);
    }

    // the calculator's entry on the settings tab
    private void open() {
        controller = AppHarness.launch();
        AppTestSupport.openFromSettings(controller.get(), R.string.settings_bolus_calculator);
        calculator = (IrisCalculateFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        idle(50);
    }

    /**
     * Arguments follow the field order: target, sensitivity factor, carbs, carb ratio, active
     * insulin.
     */
    private void type(String desired, String isf, String carbs, String icr, String active) {
        calculator.binding.desiredBloodValue.setText(desired);
        calculator.binding.insulinSensitivityFactorValue.setText(isf);
        calculator.binding.carbohydratesTakenValue.setText(carbs);
        calculator.binding.insulinCarbohydrateRatioValue.setText(icr);
        calculator.binding.insulinaAttivaValue.setText(active);
    }

    private String calculate() {
        ShadowToast.reset();
        // The result is cleared so a refused click returns the empty string, not the previous
        // dose.
        calculator.binding.calculationResultsValue.setText("");
        calculator.binding.submitButton.performClick();
        return calculator.binding.calculationResultsValue.getText().toString();
    }

    @Test
    public void theDoseIsComputedFromTheLatestReadingTargetIsfIcrCarbsAndActiveInsulin() {
        storeReading(TimeUnit.MINUTES.toMillis(1), 8.0);
        open();
        EditText current = calculator.binding.currentReadingValue;
        // The 8.0 mmol/L reading shows as 144 (8.0 × 18), and that figure enters the dose formula.
        assertTrue(await(() -> "144".equals(current.getText().toString())));
        // 60 g / 10 + (144 - 100) / 50 - 1.5 = 5.38 units
        type("100", "50", "60", "10", "1.5");
        assertEquals("5.38", calculate());
    }

    @Test
    public void aNegativeDoseIsZeroAndMissingOrStaleInputsAreRefused() {
        // the latest reading is six minutes old: it is shown but not used
        storeReading(TimeUnit.MINUTES.toMillis(6), 6.0);
        open();
        // 6.0 mmol/L appears as 108 (6.0 × 18).
        assertTrue(await(() -> "108".equals(calculator.binding.currentReadingValue.getText().toString())));
        type("120", "40", "0", "10", "2");
        assertEquals("", calculate());
        assertEquals(app().getString(R.string.exceeded_reading), ShadowToast.getTextOfLatestToast());

        storeReading(TimeUnit.MINUTES.toMillis(1), 5.0);
        // A reading inserted while the page is open replaces the shown value without reopening it:
        // 5.0 × 18 = 90.
        assertTrue(await(() -> "90".equals(calculator.binding.currentReadingValue.getText().toString())));

        // below target with active insulin: no dose rather than a negative one
        type("120", "40", "0", "10", "2");
        // 0 / 10 + (90 − 120) / 40 − 2 = −2.75, which is shown as 0.0.
        assertEquals("0.0", calculate());

        // A zero sensitivity factor is refused with its own message and no result.
        type("120", "0", "0", "10", "2");
        assertEquals("", calculate());
        assertEquals(app().getString(R.string.insulin_sensitivity_factor_check), ShadowToast.getTextOfLatestToast());

        // A zero carb ratio with 30 g of carbs is refused the same way.
        type("120", "40", "30", "0", "2");
        assertEquals("", calculate());
        assertEquals(app().getString(R.string.insulin_carbohydrate_ratio_check), ShadowToast.getTextOfLatestToast());

        // An empty target here, and empty active insulin below, are each refused with a toast for
        // that field.
        type("", "40", "0", "10", "2");
        assertEquals("", calculate());
        assertEquals(app().getString(R.string.desired_blood_glucose_check), ShadowToast.getTextOfLatestToast());

        type("120", "40", "0", "10", "");
        assertEquals("", calculate());
        assertEquals(app().getString(R.string.insulina_attiva_check), ShadowToast.getTextOfLatestToast());

    }
}
