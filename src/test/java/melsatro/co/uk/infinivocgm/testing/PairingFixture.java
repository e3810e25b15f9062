package melsatro.co.uk.infinivocgm.testing;

import static melsatro.co.uk.infinivocgm.testing.AppHarness.app;
import static melsatro.co.uk.infinivocgm.testing.AppHarness.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.infinovo.androidmixp3share.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.QRActivity;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import standin.sensor.StandInCgmSensor;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

/** A phone with Bluetooth and location on, the stand-in server, a stand-in transmitter SNX1234 (PIN 5678) in range,
 *  a signed-in user who finished the first-time setup and has no transmitter yet. */
public final class PairingFixture {
    public final InfinovoCloudServer server = TestCloud.start();
    public final StandInCgmSensor sensor = new StandInCgmSensor("SNX1234", "00:11:22:33:44:55", "5678", 2);
    public final CGMService service;
    public ActivityController<SingleActivity> main;

    public PairingFixture() {
        this(false);
    }

    /** paired: the transmitter SNX1234 was paired before (its id, MAC and PIN are kept); CGMService connects to it */
    public PairingFixture(boolean paired) {
        standin.app.FreshProcess.reset(); // singletons an earlier test of this process left behind
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        sensor.install();
        LocationManager location = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        if (paired) {
            AppPrefs.putString2(app(), "transmitter_id_key", "JN-SNX1234");
            AppPrefs.putString2(app(), "transmitter_mac_key", sensor.address);
            AppPrefs.putString2(app(), "cgm_pin", sensor.pin);
            AppPrefs.putInt2(app(), "i3_device_yes", 2);
        }
        service = AppHarness.prepare();
    }

    /** the home's add-transmitter button starts SingleActivity over on the add-method screen, which opens the QR scanner */
    public ActivityController<QRActivity> openScanner() {
        ActivityController<SingleActivity> home = AppHarness.launch();
        AppHarness.await(() -> home.get().findViewById(R.id.link_abnormal_button) != null
                && home.get().findViewById(R.id.link_abnormal_button).getVisibility() == android.view.View.VISIBLE);
        home.get().findViewById(R.id.link_abnormal_button).performClick();
        Intent again = melsatro.co.uk.infinivocgm.AppRun.nextStarted(home.get(), 5000);
        home.pause().stop().destroy();
        main = Robolectric.buildActivity(SingleActivity.class, again).setup();
        AppHarness.answerPermissionRequests(main.get());
        assertEquals(R.id.select_add_method_fragment, AppHarness.nav(main.get()).getCurrentDestination().getId());
        Intent scan = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(QRActivity.class.getName(), scan.getComponent().getClassName());
        main.pause().stop();
        ActivityController<QRActivity> qr = Robolectric.buildActivity(QRActivity.class, scan).setup();
        AppHarness.answerPermissionRequests(qr.get());
        return qr;
    }

    /** the scanner finished: SingleActivity comes back to the front */
    public void backToMain(ActivityController<QRActivity> qr) {
        qr.pause().stop().destroy();
        main.restart().resume();
        AppHarness.answerPermissionRequests(main.get());
    }

    public void close() {
        service.onDestroy(); // its BLE client, scan and executor would go on into the next test
        AppHarness.closeDatabase();
        server.stop();
    }
}
