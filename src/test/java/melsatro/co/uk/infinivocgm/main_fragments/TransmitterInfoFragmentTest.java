/*
 * Checks that the transmitter information screen shows the paired transmitter's serial, sensor id,
 * firmware, app version and remaining session time. Setup signs in a patient, marks first-time use
 * as done, prepares the main screen and starts the test cloud server. The test seeds preferences
 * and a session row, launches the main activity, opens the entry from settings and reads the
 * fragment's bound views.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import static melsatro.co.uk.infinivocgm.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import com.infinovo.androidmixp3share.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.export.excel.LoginSession;
import melsatro.co.uk.infinivocgm.AppTestSupport;
import melsatro.co.uk.infinivocgm._refactor.SingleActivity;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

@RunWith(RobolectricTestRunner.class)
public class TransmitterInfoFragmentTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private InfinovoCloudServer server;

    @Before
    public void signedInWithAPairedTransmitter() {
        AppTestSupport.resetSingletons();
        LoginSession.getInstance(context).setAccessToken("token-1");
        LoginSession.getInstance(context).setPatientId("7");
        AppPrefs.putBoolean2(context, "ftu_completed", true);
        AppTestSupport.prepareMainScreen();
        // The server is kept in a field so stopCloud can stop it after each test.
        server = TestCloud.start(); // the home screen asks the cloud for the latest version
    }

    @After
    public void stopCloud() {
        server.stop();
    }

    /**
     * Annotated for both phases, so the close runs around every test.
     */
    @Before
    @After
    public void closeDatabase() {
        AppTestSupport.closeDatabase();
    }

    @Test
    public void showsTransmitterSensorFirmwareRemainingTimeAndVersion() {
        // the session started three days ago, as pairing stores it
        long start = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - TimeUnit.DAYS.toSeconds(3);
        // Preferences and the database session row get identical transmitter id, sensor id and
        // start time in seconds, so both stores agree on one paired session.
        AppPrefs.putString2(context, "transmitter_id_key", "TX12345");
        AppPrefs.putString2(context, "transmitter_software", "2.1.4");
        AppPrefs.putString2(context, "sensor_id__key", "SN-778");
        AppPrefs.putLong2(context, "session_start_time", start);
        CgmSessionModel session = new CgmSessionModel();
        session.transmitterId = "TX12345";
        session.startTime = start;
        session.sensorId = "SN-778";
        InfinovoDb.getDatabase(context).cgmSessionDao().insert(session);

        SingleActivity activity = AppTestSupport.launchMain();
        // The main looper is idled once after launch so startup work completes before settings is
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.openFromSettings(activity, R.string.settings_transmitter_info);
        // The info screen is the nav host's primary navigation fragment once the entry is opened.
        TransmitterInfoFragment info = (TransmitterInfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.navHostFragment).getChildFragmentManager().getPrimaryNavigationFragment();

        assertEquals("TX12345", info.binding.serialNumberValue.getText().toString());
        assertEquals("SN-778", info.binding.sensorIdValue.getText().toString());
        assertEquals("2.1.4", info.binding.firmwareValue.getText().toString());
        // The version line is the app_version_number resource formatted with version name 1.0.22
        // and build 40.
        assertEquals(activity.getString(R.string.app_version_number, "1.0.22", "40"),
                info.binding.appVersionLable.getText().toString());
        // Whole days are computed by truncating milliseconds to days, so if the session ends 10.6
        // days from now, days is 10 and the text must begin with "10 ". The text is polled because
        // it is filled in later than the other fields.
        long days = TimeUnit.MILLISECONDS.toDays(GlucoseUnits.getSessionEndMillis(start) - System.currentTimeMillis());
        waitFor(() -> info.binding.remainingTimeText.getText().toString().startsWith(days + " "));
    }
}
