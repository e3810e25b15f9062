/*
 * Reaches the add-sensor page by the manual-entry route under the QR scanner and checks that a
 * too-short transmitter id leaves the next button disabled. A fresh PairingFixture per test
 * supplies the main screen and the scanner, and is closed afterwards.
 */
package melsatro.co.uk.infinivocgm.viewpager_fragments;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import melsatro.co.uk.infinivocgm.QRActivity;
import melsatro.co.uk.infinivocgm.testing.AppHarness;
import melsatro.co.uk.infinivocgm.testing.PairingFixture;

@RunWith(RobolectricTestRunner.class)
public class AddSensorFragmentTest {
    private PairingFixture phone;

    @Before
    public void setUp() {
        phone = new PairingFixture();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    private AddSensorFragment addSensor() {
        Fragment host = phone.main.get().getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        return (AddSensorFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void aShortTransmitterIdCannotBeSent() {
        ActivityController<QRActivity> qr = phone.openScanner();
        // "enter it manually" under the scanner
        qr.get().findViewById(R.id.ll_manually).performClick();
        // Choosing manual entry closes the scanner; backToMain then returns to the main screen,
        // whose navigation must settle on the add-sensor page.
        assertTrue(qr.get().isFinishing());
        phone.backToMain(qr);
        assertTrue(await(() -> AppHarness.nav(phone.main.get()).getCurrentDestination().getId() == R.id.add_sensor_fragment));
        AddSensorFragment screen = addSensor();

        // a short id can't be sent
        screen.binding.inputField.setText("SNX12");
        // SNX12 has five characters, and the next button stays disabled for it; nothing is
        // clicked.
        assertFalse(screen.binding.nextButton.isEnabled());
    }
}
