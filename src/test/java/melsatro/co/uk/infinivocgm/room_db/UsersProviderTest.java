/*
 * Checks the two content providers that let other apps read stored readings. Both return every
 * reading with id and value columns in the order inserted. Update with selection args marks those
 * ids synced, and an unknown path is refused with IllegalArgumentException. Every test starts from
 * a reset process holding readings r1 and r2.
 */
package melsatro.co.uk.infinivocgm.room_db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.db.dao.BgReadingDaoImpl;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import standin.app.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class UsersProviderTest {
    /**
     * Two authorities, each expected to list the same two readings.
     */
    private static final Uri READINGS = Uri.parse("content://com.infinovo.androidmixp3share.provider/BgReading");
    private static final Uri CGM_READINGS = Uri.parse("content://melsatro.co.uk.infinivocgm.cgm_db.CgmExternalProvider/CgmReading");

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private BgReadingDaoImpl dao;

    @Before
    public void storeReadings() {
        FreshProcess.reset();
        dao = InfinovoDb.getDatabase(RuntimeEnvironment.getApplication()).bgReadingDao();
        dao.insertReading(reading("r1", 1000, 5.5));
        dao.insertReading(reading("r2", 2000, 7.25));
    }

    @After
    public void closeDatabase() {
        FreshProcess.reset();
    }

    private static BgReading reading(String id, long time, double value) {
        BgReading reading = new BgReading(time, value);
        reading.id = id;
        reading.transmitterId = "TX1";
        reading.startTime = 100;
        reading.idWithinSession = (int) (time / 1000);
        return reading;
    }

    /**
     * Queries with all arguments null and renders each row as id=value, so 5.5 and 7.25 print as
     * "5.5" and "7.25"; getColumnIndexOrThrow fails the test if a column is missing.
     */
    private List<String> values(Uri uri) {
        List<String> values = new ArrayList<>();
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            while (c.moveToNext()) {
                values.add(c.getString(c.getColumnIndexOrThrow("id")) + "=" + c.getDouble(c.getColumnIndexOrThrow("value")));
            }
        }
        return values;
    }

    @Test
    public void anotherAppReadsTheReadingsThroughBothProviders() {
        assertEquals(List.of("r1=5.5", "r2=7.25"), values(READINGS));
        assertEquals(List.of("r1=5.5", "r2=7.25"), values(CGM_READINGS));
    }

    @Test
    public void updateMarksTheGivenReadingsSyncedAndUnknownPathsAreRefused() {
        assertEquals(2, dao.getUnsyncedReadings().size());
        // The ids to mark go in selectionArgs; the values are empty and the selection is null.
        resolver.update(READINGS, new ContentValues(), null, new String[]{"r1"});
        List<BgReading> unsynced = dao.getUnsyncedReadings();
        assertEquals(1, unsynced.size());
        assertEquals("r2", unsynced.get(0).id);

        // A path the provider does not serve must throw rather than return an empty cursor.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.query(Uri.parse("content://com.infinovo.androidmixp3share.provider/Nothing"), null, null, null, null));
    }
}
