/*
 * Checks that the calibration page rejects an empty fingerstick value and values outside the
 * transmitter's accepted range, and that none of these attempts sends a calibration command.
 * PairingFixture(true) supplies the fixture's sensor, whose commands list sentCalibration scans.
 * The test launches the main screen, waits until the sensor reports authentication, then opens the
 * calibration page.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.app;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.await;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import melsatro.co.uk.infinivocgm.testing.AppHarness;
import melsatro.co.uk.infinivocgm.testing.PairingFixture;

@RunWith(RobolectricTestRunner.class)
public class CalibrationFragmentTest {
    private PairingFixture phone;

    @Before
    public void setUp() {
        phone = new PairingFixture(true);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /**
     * True as soon as any recorded command is 13 bytes long with first byte 0x04, the shape this
     * test treats as a calibration; false if none match or none were recorded.
     */
    private boolean sentCalibration() {
        for (byte[] command : phone.sensor.commands) {
            if (command.length == 13 && command[0] == 0x04) {
                return true;
            }
        }
        return false;
    }

    /** the app connected to the transmitter, on the calibration page the bottom bar opens */
    private CalibrationFragment calibrationScreen() {
        phone.main = AppHarness.launch();
        // Navigation waits for authentication so the page opens with the transmitter already
        // connected.
        assertTrue(await(() -> phone.sensor.authenticated));
        AppHarness.nav(phone.main.get()).navigate(R.id.navbar_calibrate);
        idle(100);
        Fragment host = phone.main.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return (CalibrationFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void anEmptyOrOutOfRangeFingerstickValueIsRefusedAndNothingIsSent() {
        CalibrationFragment screen = calibrationScreen();

        screen.binding.calibrationLabel.setText("");
        screen.binding.sendCalibrationButton.performClick();
        assertEquals(app().getString(R.string.calibration_empty_alert), screen.binding.calibrationLabel.getError().toString());

        // 2.2 to 22.2 mmol/L for this transmitter
        for (String outside : new String[]{"1.5", "25"}) {
            // The error is cleared before each value, so a non-null error afterwards comes from
            // this click alone.
            screen.binding.calibrationLabel.setError(null);
            screen.binding.calibrationLabel.setText(outside);
            screen.binding.sendCalibrationButton.performClick();
            assertNotNull(outside, screen.binding.calibrationLabel.getError());
            // The message must name the upper limit 22.2, and the error text is the assertion
            // message so a failure shows it.
            assertTrue(screen.binding.calibrationLabel.getError().toString(), screen.binding.calibrationLabel.getError().toString().contains("22.2"));
        }
        // Idling gives any queued command time to reach the sensor before the list is checked.
        idle(200);
        assertTrue(!sentCalibration());
    }
}
