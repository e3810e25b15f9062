package melsatro.co.uk.infinivocgm;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.app;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.await;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.testing.AppHarness;
import melsatro.co.uk.infinivocgm.testing.PairingFixture;
import standin.server.InfinovoCloudServer;

@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {
    // product code 697301810 at 4, lot field "10T…", then the transmitter serial: 7 characters, a separator, the PIN
    static final String LABEL = "0106697301810123" + "10T123456789" + "A" + "SNX1234-5678";
    private PairingFixture phone;

    @Before
    public void setUp() {
        phone = new PairingFixture();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    static void writeQrImage(File file, String text) throws Exception {
        // Each QR module becomes one pixel of a 400 by 400 image, black when the module is set and
        // white otherwise. PNG is lossless, so the saved file decodes back to the same text.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // FileOutputStream does not create missing directories, so the crop file's folder is made
        // first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** picks the label photo from the gallery and crops it, as the system picker and cropper would answer */
    static void pickLabel(QRActivity qr, String text) throws Exception {
        // The label is written to cropTempFile before the click, and that same file's URI is
        // returned as the picked photo. The crop answer further down carries no data of its own.
        writeQrImage(qr.cropTempFile, text);
        qr.findViewById(R.id.ll_image).performClick();
        ShadowActivity shadow = shadowOf(qr);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        // Each step checks the intent's action, so a change to the pick-then-crop order fails here
        // rather than at a later assertion.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qr.cropTempFile)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // the label is read in the background, then Bluetooth and location permissions are asked for
        AppHarness.answerPermissionRequests(qr);
    }

    @Test
    public void aLabelThatIsNotATransmitterCodeIsRefused() throws Exception {
        ActivityController<QRActivity> qr = phone.openScanner();
        // the product code is missing
        pickLabel(qr.get(), "0106000000000123" + "10T123456789" + "A" + "SNX1234-5678");
        // A refused label shows up as transmitterBoxDialog; await polls until that dialog exists
        // and is showing.
        assertTrue(await(() -> qr.get().transmitterBoxDialog != null && qr.get().transmitterBoxDialog.isShowing()));
        assertEquals(null, qr.get().bluetoothDialog);
        assertTrue(phone.sensor.commands.isEmpty());
    }
}
