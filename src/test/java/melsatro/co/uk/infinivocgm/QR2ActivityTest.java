package melsatro.co.uk.infinivocgm;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.app;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.testing.AppHarness;
import melsatro.co.uk.infinivocgm.testing.PairingFixture;

// The sensor code scanner: a sensor pouch label picked as an image gives the sensor lot and its factory code; the code,
// adjusted by the lot's coefficient from the server, goes to the transmitter and the session starts.
@RunWith(RobolectricTestRunner.class)
public class QR2ActivityTest {
    // product code 697301810 at 4, "10S" then the lot SL2401A0001, a separator, "17" and the expiry date, "91" and the code
    static final String POUCH = "0106697301810123" + "10SL2401A0001" + "A" + "17261231" + "91" + "1234";
    private PairingFixture phone;

    @Before
    public void setUp() {
        phone = new PairingFixture(true);
        phone.server.putLotCoefficient("SL2401A0001", "1234", 1.1);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void aScannedSensorCodeIsAdjustedByItsLotAndTheSessionStarts() throws Exception {
        phone.main = AppHarness.launch();
        assertTrue(await(() -> phone.sensor.authenticated));
        AppHarness.nav(phone.main.get()).navigate(R.id.input_sensor_id_fragment);
        AppHarness.idle(100);
        Intent scan = shadowOf(phone.main.get()).getNextStartedActivityForResult().intent;
        assertEquals(QR2Activity.class.getName(), scan.getComponent().getClassName());
        ActivityController<QR2Activity> qr = Robolectric.buildActivity(QR2Activity.class, scan).setup();
        AppHarness.answerPermissionRequests(qr.get());

        // the label photo is picked in the system's picker (and cropped to its centre)
        File photo = new File(app().getCacheDir(), "pouch.png");
        QRActivityTest.writeQrImage(photo, POUCH);
        qr.get().findViewById(R.id.ll_image).performClick();
        AppHarness.idle(100);
        ShadowActivity shadow = shadowOf(qr.get());
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // the code read from the label stands in the dialog; the user confirms it
        assertTrue(await(() -> qr.get().pairingDialog != null && qr.get().pairingDialog.isShowing()));
        assertEquals("1234", qr.get().pairingDialog.binding.pwdView.getPwd());
        qr.get().pairingDialog.binding.alertChangeButton.performClick();
        assertTrue(await(() -> phone.sensor.sessionStarted));
        assertEquals(1357, phone.sensor.factoryCode);
        assertEquals("SL2401A0001", AppPrefs.getString2(app(), "sensor_id__key", ""));
    }
}
