/*
 * Exercises RemoteApiGateway against a test cloud server that keeps what it receives per account
 * and endpoint. signIn registers and logs in an account. It then stores the patient id and auth
 * token the gateway reads from AppPrefs, together with the transmitter id and session start that
 * pick out the current session's records. Each test inserts rows through the Room DAOs and
 * triggers or waits for uploads. It then compares the server's records with the rows the DAOs
 * still report as unsynced. tearDown clears the gateway, stops the server and closes the database,
 * in that order.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.server.TestCloud.waitFor;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.CarbsEventDaoImpl;
import app.db.dao.InsulinEventDaoImpl;
import app.export.excel.AppPrefs;
import app.export.excel.UserPrefs;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestModel;
import melsatro.co.uk.infinivocgm.models.auth.LoginRequestResponse;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.models.auth.RegisterUserRequestModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import p.z;
import standin.server.InfinovoCloudServer;
import standin.server.TestCloud;

@RunWith(RobolectricTestRunner.class)
public class RemoteApiGatewayTest {
    private static final String EMAIL = "synced@example.org";
    private static final long SESSION_SECONDS = 1_700_000_000L;
    /**
     * Readings store their session start in milliseconds while the preference holds seconds:
     * 1_700_000_000 s becomes 1_700_000_000_000 ms.
     */
    private static final long SESSION_MILLIS = TimeUnit.SECONDS.toMillis(SESSION_SECONDS);

    private final Context context = RuntimeEnvironment.getApplication();
    private InfinovoCloudServer server;
    private RemoteApiGateway gateway;

    @Before
    public void signIn() {
        standin.app.FreshProcess.reset();
        // The running server whose records() the tests query for what was uploaded.
        server = TestCloud.start();
        // The current session that uploads are filtered by: transmitter TX1 started at
        // SESSION_SECONDS.
        AppPrefs.putString2(context, "transmitter_id_key", "TX1");
        AppPrefs.putLong2(context, "session_start_time", SESSION_SECONDS);
        gateway = new RemoteApiGateway(context);
        RegisterUserRequestModel account = new RegisterUserRequestModel();
        account.email = EMAIL;
        account.password = "Secret123";
        // blockingFirst waits for the registration to finish, so the login below finds the
        // account.
        gateway.register(account).blockingFirst();
        // what MainViewModel.handleLoginResponse keeps of a login through the gateway
        z<LoginRequestResponse> login = gateway.login(new LoginRequestModel(EMAIL, "Secret123")).blockingFirst();
        // A 200 response is required before the login's fields are trusted and stored.
        assertEquals(200, login.response.code());
        AppPrefs.putString2(context, "patient_uuid_key", login.b.getId());
        // The value of the X-Auth-Token header from the login result becomes the token later
        // requests use.
        AppPrefs.putString2(context, "http_token_key", login.a_4.y1.a("X-Auth-Token"));
    }

    @After
    public void tearDown() {
        gateway.clear();
        server.stop();
        standin.app.FreshProcess.closeDatabase();
        standin.app.FreshProcess.reset();
    }

    private BgReadingDaoImpl readings() {
        return InfinovoDb.getDatabase(context).bgReadingDao();
    }

    private void storeReadings() {
        // Three readings of the current session at one, two and three minutes, the last with value
        // 0, plus one reading of another session that started at 500 ms.
        readings().insertReading(reading(SESSION_MILLIS + 60_000, 5.5, SESSION_MILLIS));
        readings().insertReading(reading(SESSION_MILLIS + 120_000, 6.2, SESSION_MILLIS));
        readings().insertReading(reading(SESSION_MILLIS + 180_000, 0, SESSION_MILLIS));
        readings().insertReading(reading(1000, 7.0, 500));
    }

    private static BgReading reading(long time, double value, long sessionStart) {
        BgReading reading = new BgReading(time, value);
        reading.transmitterId = "TX1";
        reading.startTime = sessionStart;
        // Whole minutes since the session start: for example, +120_000 ms gives 2, and the other
        // session's reading gives (1000 - 500) / 60_000 = 0.
        reading.idWithinSession = (int) ((time - sessionStart) / 60_000);
        return reading;
    }

    @Test
    public void syncingSendsTheSessionsReadingsAndMarksThemSynced() {
        storeReadings();

        // The stream emits 1 here and also when the upload is refused below, so success is judged
        // from the server and the DAO instead.
        assertEquals(1, gateway.syncBloodGlucose().blockingFirst());

        // Only the two positive readings of the current session reach the server.
        assertEquals(2, server.records(EMAIL, "measurements/bloodGlucose").size());
        assertTrue(readings().getUnsyncedPositiveReadings("TX1", SESSION_MILLIS).isEmpty());
        // the zero reading and the other session's reading stay for later
        assertEquals(2, readings().getUnsyncedReadings().size());
    }

    @Test
    public void insulinAndCarbsOfTheSessionAreUploadedAsSoonAsTheyAreStored() {
        // Both events are stored before any gateway in this test is created.
        InfinovoDb db = InfinovoDb.getDatabase(context);
        PatientInsulinEvent insulin = new PatientInsulinEvent();
        insulin.id = "i1";
        insulin.value = 4;
        insulin.timestamp = SESSION_MILLIS + 60_000;
        insulin.transmitterId = "TX1";
        insulin.startTime = SESSION_MILLIS;
        db.insulinEventDao().insert(insulin);
        PatientCarbsEvent meal = new PatientCarbsEvent();
        meal.id = "c1";
        meal.carbs = 42;
        meal.timestamp = SESSION_MILLIS + 90_000;
        meal.transmitterId = "TX1";
        meal.startTime = SESSION_MILLIS;
        ((CarbsEventDaoImpl) db.carbsEventDao()).addEvent(meal);

        // No sync call is made: creating a gateway is enough for the stored insulin and carbs to
        // be uploaded. waitFor polls until neither DAO reports an unsynced event.
        RemoteApiGateway running = new RemoteApiGateway(context);
        InsulinEventDaoImpl insulinDao = db.insulinEventDao();
        CarbsEventDaoImpl carbsDao = (CarbsEventDaoImpl) db.carbsEventDao();
        waitFor(() -> insulinDao.getUnsyncedEvents().isEmpty() && carbsDao.getUnsyncedEvents().isEmpty());
        // Cleared before the assertions so the gateway does no further work while the server's
        // records are read.
        running.clear();

        assertTrue(insulinDao.getUnsyncedEvents().isEmpty());
        assertTrue(carbsDao.getUnsyncedEvents().isEmpty());
        List<com.google.gson.JsonElement> insulinSent = server.records(EMAIL, "measurements/insulin");
        assertEquals(1, insulinSent.size());
        // The insulin amount 4 arrives as 4.0 under "value", and the meal's 42 arrives under
        // "carbs".
        assertEquals(4.0, insulinSent.get(0).getAsJsonObject().get("value").getAsDouble(), 0.001);
        assertEquals(42.0, server.records(EMAIL, "measurements/carbs").get(0).getAsJsonObject().get("carbs").getAsDouble(), 0.001);
    }

    @Test
    public void withoutAValidTokenNothingIsSentNorMarkedSynced() {
        storeReadings();

        // a token the server no longer knows: the upload is refused and the readings stay unsynced
        AppPrefs.putString2(context, "http_token_key", "expired-token");
        // A gateway built after the token change reads the expired token.
        assertEquals(1, new RemoteApiGateway(context).syncBloodGlucose().blockingFirst());
        // Both positive readings stay unsynced after the refused upload.
        assertEquals(2, readings().getUnsyncedPositiveReadings("TX1", SESSION_MILLIS).size());
        assertTrue(server.records(EMAIL, "measurements/bloodGlucose").isEmpty());

        // no token at all (signed out): nothing is attempted, settings are not sent either
        AppPrefs.putString2(context, "http_token_key", "");
        RemoteApiGateway signedOut = new RemoteApiGateway(context);
        // A count of 0 means the stream completed without emitting anything.
        assertEquals(0L, (long) signedOut.syncBloodGlucose().count().blockingGet());
        // test() collects the stream's errors, and awaitDone waits up to 5 s for it to end.
        List<Throwable> refused = signedOut.updateSettings(AppPrefs.getPatientSettings(context)).test().awaitDone(5, TimeUnit.SECONDS).errors();
        assertEquals("User not logged in", refused.get(0).getMessage());
        assertEquals(2, readings().getUnsyncedPositiveReadings("TX1", SESSION_MILLIS).size());
    }
}
