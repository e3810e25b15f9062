/*
 * Checks that WorkerUpdateRecord uploads the glucose readings and carb events stored locally to
 * the local cloud server and marks them synced. With no active network it must still succeed, but
 * upload nothing and leave the rows unsynced. Setup resets process state, starts the server and a
 * test WorkManager, signs up a patient and puts its token and id into UserPrefs before any work is
 * enqueued. Work runs on other threads, so results are polled with waitFor.
 */
package melsatro.co.uk.infinivocgm.network.dagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.db.dao.CarbsEventDao;
import app.export.excel.UserPrefs;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import standin.app.FreshProcess;
import standin.server.CloudAccounts;
import standin.server.TestCloud;
import standin.server.CloudAccounts.Session;
import standin.server.InfinovoCloudServer;
import standin.work.TestWorkManager;

@RunWith(RobolectricTestRunner.class)
public class WorkerUpdateRecordTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private InfinovoCloudServer server;

    @Before
    public void signIn() {
        FreshProcess.reset();
        server = TestCloud.start();
        // Set up before any WorkManager.getInstance call in the tests, which then use this
        // instance.
        TestWorkManager.initialize(context);
        Session patient = CloudAccounts.signUp(server, "pat@example.com", "Pat", "Patient");
        UserPrefs.getInstance(context).setAccessToken(patient.token);
        UserPrefs.getInstance(context).setPatientId(patient.id);
    }

    @After
    public void stop() {
        server.stop();
        FreshProcess.reset();
    }

    /**
     * One reading a minute old with id r1 for TX1; startTime and idWithinSession fill in its
     * session fields.
     */
    private static void storeReading(InfinovoDb db) {
        BgReading reading = new BgReading(System.currentTimeMillis() - 60_000, 6.4);
        reading.id = "r1";
        reading.transmitterId = "TX1";
        reading.startTime = 100;
        reading.idWithinSession = 7;
        db.bgReadingDao().insertReading(reading);
    }

    @Test
    public void recordsStoredOfflineAreUploadedAndMarkedSynced() {
        InfinovoDb db = InfinovoDb.getDatabase(context);
        storeReading(db);
        PatientCarbsEvent meal = new PatientCarbsEvent();
        meal.id = "c1";
        meal.timestamp = System.currentTimeMillis() - 30_000;
        meal.carbs = 42;
        meal.transmitterId = "TX1";
        CarbsEventDao carbs = db.carbsEventDao();
        carbs.addEvent(meal);

        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(WorkerUpdateRecord.class).build());

        // Empty unsynced lists alone would pass even if nothing was sent, so the server's stored
        // records are checked next.
        waitFor(() -> db.bgReadingDao().getUnsyncedReadings().isEmpty() && carbs.getUnsyncedEvents().isEmpty());
        List<JsonElement> readings = server.records("pat@example.com", "measurements/bloodGlucose");
        // Exactly one record per kind shows each local row was uploaded once, not duplicated.
        assertEquals(1, readings.size());
        assertEquals(6.4, readings.get(0).getAsJsonObject().get("value").getAsDouble(), 0.0001);
        assertEquals("TX1", readings.get(0).getAsJsonObject().get("transmitterId").getAsString());
        List<JsonElement> meals = server.records("pat@example.com", "measurements/carbs");
        assertEquals(1, meals.size());
        assertEquals(42, meals.get(0).getAsJsonObject().get("carbs").getAsDouble(), 0.0001);
    }

    @Test
    public void withoutANetworkTheWorkerUploadsNothingAndKeepsTheRecords() {
        InfinovoDb db = InfinovoDb.getDatabase(context);
        storeReading(db);
        // With no active network info the device looks offline to code that asks
        // ConnectivityManager.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(WorkerUpdateRecord.class).build();
        WorkManager.getInstance(context).enqueue(work);
        // The offline run must end as SUCCEEDED, not as a failure or a retry.
        waitFor(() -> state(work) == WorkInfo.State.SUCCEEDED);

        // Drains main-looper callbacks the worker may have posted before the local rows are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, db.bgReadingDao().getUnsyncedReadings().size());
        assertTrue(server.records("pat@example.com", "measurements/bloodGlucose").isEmpty());
    }

    /**
     * Blocks on the WorkInfo future; the state is null for an unknown id, and any exception
     * becomes an AssertionError so callers need no throws clause.
     */
    private WorkInfo.State state(OneTimeWorkRequest work) {
        try {
            WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(work.getId()).get();
            return info == null ? null : info.getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Idles the main looper until the condition holds; WorkManager, OkHttp and Rx io run on their own threads (at most 10 s). */
    private static void waitFor(BooleanSupplier condition) {
        // Each pass idles the main looper, then tests the condition, then checks the 10 s deadline
        // and sleeps 20 ms; a condition that turns true just as time runs out still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
