package melsatro.co.uk.infinivocgm.viewpager_fragments;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.app;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.await;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.idle;
import static org.junit.Assert.assertEquals;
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

import app.export.excel.AppPrefs;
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
    public void aTypedTransmitterIdIsCheckedAndPaired() {
        ActivityController<QRActivity> qr = phone.openScanner();
        // "enter it manually" under the scanner
        qr.get().findViewById(R.id.ll_manually).performClick();
        assertTrue(qr.get().isFinishing());
        phone.backToMain(qr);
        assertTrue(await(() -> AppHarness.nav(phone.main.get()).getCurrentDestination().getId() == R.id.add_sensor_fragment));
        AddSensorFragment screen = addSensor();

        // a short id can't be sent; the full one is shown as serial-PIN
        screen.binding.inputField.setText("SNX12");
        assertFalse(screen.binding.nextButton.isEnabled());
        // typed key by key, as on the keyboard
        screen.binding.inputField.setText("");
        for (char c : "SNX12345678".toCharArray()) {
            screen.binding.inputField.append(String.valueOf(c));
        }
        assertEquals("SNX1234-5678", screen.binding.inputField.getText().toString());
        assertTrue(screen.binding.nextButton.isEnabled());

        screen.binding.nextButton.performClick();
        assertEquals("5678", AppPrefs.getString2(app(), "cgm_pin", ""));
        assertFalse(screen.binding.inputField.isEnabled());

        // found by its serial; the type it advertises (JN-) names it and selects its key
        phone.sensor.advertise(-60);
        assertTrue(await(() -> phone.sensor.authenticated));
        assertEquals("JN-SNX1234", AppPrefs.getString2(app(), "transmitter_id_key", ""));
    }
}
