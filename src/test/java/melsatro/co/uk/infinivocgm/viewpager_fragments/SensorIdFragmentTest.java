/*
 * Robolectric tests of the sensor-code screen. Each test builds a pairing fixture whose server
 * holds one lot coefficient, launches the app, waits until the fixture's sensor is authenticated,
 * then navigates to the sensor id screen and drives its bound views. One test enters a too-short
 * sensor id, then a non-numeric factory code, and checks that each is refused with its own toast
 * and that no session starts and no factory code reaches the sensor. The other checks that the
 * scan button starts QR2Activity once and that a pause and resume starts nothing more.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.app;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.await;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.QR2Activity;
import melsatro.co.uk.infinivocgm.testing.AppHarness;
import melsatro.co.uk.infinivocgm.testing.PairingFixture;

@RunWith(RobolectricTestRunner.class)
public class SensorIdFragmentTest {
    private PairingFixture phone;

    @Before
    public void setUp() {
        phone = new PairingFixture(true);
        // The sensor id and factory code registered here are the valid half of each pair the
        // refusal test enters, so only the malformed field can cause each refusal.
        phone.server.putLotCoefficient("SL2401A0001", "1234", 1.1);
    }

    @After
    public void tearDown() {
        // Each test gets a fresh fixture, so it is closed after every test.
        phone.close();
    }

    private Fragment shown() {
        // The screen on show is the primary navigation fragment of the nav host's child manager,
        // not a fragment of the activity's own manager.
        Fragment host = phone.main.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private SensorIdFragment sensorCodeScreen() {
        phone.main = AppHarness.launch();
        // The screen is opened only after authentication, so the test works against a paired
        // sensor.
        assertTrue(await(() -> phone.sensor.authenticated));
        AppHarness.nav(phone.main.get()).navigate(R.id.sensor_id_fragment);
        // Navigation commits on the main looper, so it is run before the fragment is looked up.
        idle(100);
        return (SensorIdFragment) shown();
    }

    @Test
    public void malformedSensorIdsAndFactoryCodesAreRefused() {
        SensorIdFragment screen = sensorCodeScreen();
        screen.binding.sensorIdTextView.setText("SL24");
        screen.binding.factoryIdTextView.setText("1234");
        screen.binding.submitButton.performClick();
        assertEquals(app().getString(R.string.startup_sensor_id_error), ShadowToast.getTextOfLatestToast());

        screen.binding.sensorIdTextView.setText("SL2401A0001");
        screen.binding.factoryIdTextView.setText("12A");
        screen.binding.submitButton.performClick();
        assertEquals(app().getString(R.string.factory_id_empty_alert), ShadowToast.getTextOfLatestToast());
        // Idling first gives any asynchronous work started by the taps time to run, so the two
        // checks below would catch it; a factory code of 0 means none was set.
        idle(300);
        assertFalse(phone.sensor.sessionStarted);
        assertEquals(0, phone.sensor.factoryCode);
    }

    // the scanner the user backs out of does not open again when the screen comes back
    @Test
    public void theSensorCodeScanOpensOnce() {
        SensorIdFragment screen = sensorCodeScreen();
        screen.getView().findViewById(R.id.scan_sensor_code).performClick();
        idle(100);
        Intent scan = shadowOf(phone.main.get()).getNextStartedActivity();
        assertEquals(QR2Activity.class.getName(), scan.getComponent().getClassName());

        // Pausing and resuming the activity mimics the user returning from the scanner.
        phone.main.pause().resume();
        idle(100);
        assertNull(shadowOf(phone.main.get()).getNextStartedActivity());
    }
}
