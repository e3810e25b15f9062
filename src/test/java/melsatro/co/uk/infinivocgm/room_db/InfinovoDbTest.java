/*
 * Exercises the InfinovoDb Room database directly. Glucose readings are stored and read per
 * transmitter and session and marked synced. Carb and alarm events are read back, and a version 24
 * file is migrated, gaining the recordsRemark column while keeping its rows. Closing the database
 * before and after each test makes getDatabase open the file afresh.
 */
package melsatro.co.uk.infinivocgm.room_db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.CarbsEventDaoImpl;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;

@RunWith(RobolectricTestRunner.class)
public class InfinovoDbTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void closeDatabase() {
        standin.app.FreshProcess.closeDatabase(); // after the app's start-up thread: it would reopen the old file
    }

    /**
     * Builds a TX1 reading in the given session; idWithinSession is the time in whole seconds, so
     * 2000 ms gives 2 and each reading in a test gets its own value.
     */
    private static BgReading reading(long time, double value, long sessionStart) {
        BgReading reading = new BgReading(time, value);
        reading.transmitterId = "TX1";
        reading.startTime = sessionStart;
        reading.idWithinSession = (int) (time / 1000);
        return reading;
    }

    @Test
    public void readingsAreStoredPerSessionAndMarkedSynced() {
        BgReadingDaoImpl dao = InfinovoDb.getDatabase(context).bgReadingDao();
        dao.insertReading(reading(1000, 5.5, 100));
        dao.insertReading(reading(2000, 6.1, 100));
        dao.insertReading(reading(3000, 9.9, 200));

        // The latest for session 100 is the 2000 ms reading, 6.1, even though the 3000 ms reading
        // is newer, because that one belongs to session 200; TX2 has nothing, so null.
        assertEquals(6.1, dao.getLatestReading("TX1", 100).value, 0.0001);
        assertEquals(9.9, dao.getLatestReading("TX1", 200).value, 0.0001);
        assertNull(dao.getLatestReading("TX2", 100));

        assertEquals(3, dao.getUnsyncedReadings().size());
        // Marking the 1000 and 3000 ms readings synced leaves only the 2000 ms one unsynced.
        dao.markSyncedByTimes(Arrays.asList(1000L, 3000L));
        List<BgReading> unsynced = dao.getUnsyncedReadings();
        assertEquals(1, unsynced.size());
        assertEquals(2000, unsynced.get(0).time);
    }

    @Test
    public void eventsAreStoredAndReadBack() {
        InfinovoDb db = InfinovoDb.getDatabase(context);
        CarbsEventDaoImpl carbs = (CarbsEventDaoImpl) db.carbsEventDao();
        PatientCarbsEvent meal = new PatientCarbsEvent();
        meal.id = "c1";
        meal.timestamp = 5000;
        meal.carbs = 42;
        meal.transmitterId = "TX1";
        carbs.addEvent(meal);
        List<PatientCarbsEvent> unsyncedCarbs = carbs.getUnsyncedEvents();
        assertEquals(1, unsyncedCarbs.size());
        assertEquals(42, unsyncedCarbs.get(0).carbs, 0.0001);
        // Carb events are marked synced by their string id, not by time as readings are.
        carbs.markSyncedByIds(Arrays.asList("c1"));
        assertTrue(carbs.getUnsyncedEvents().isEmpty());

        PatientAlarmEvent older = alarm(1000, 3.1);
        PatientAlarmEvent newer = alarm(2000, 2.8);
        db.alarmEventDao().insertAlarm(older);
        db.alarmEventDao().insertAlarm(newer);
        // Both alarms are in session 100, so the latest by timestamp, 2000 with 2.8, is returned;
        // session 999 has no alarm and gives null.
        assertEquals(2.8, db.alarmEventDao().getLatestAlarm("TX1", 100).bgReading, 0.0001);
        assertNull(db.alarmEventDao().getLatestAlarm("TX1", 999));
    }

    private static PatientAlarmEvent alarm(long time, double value) {
        PatientAlarmEvent event = new PatientAlarmEvent();
        event.timestamp = time;
        event.bgReading = value;
        event.alarmType = PatientAlarmEvent.ALARM_LOW;
        event.transmitterId = "TX1";
        event.startTime = 100;
        return event;
    }

    @Test
    public void aVersion24DatabaseIsMigratedKeepingItsRows() {
        // Opening the writable database creates the file at the current schema; it is then closed
        // so plain SQLite can edit it.
        InfinovoDb.getDatabase(context).getOpenHelper().getWritableDatabase();
        closeDatabase();
        // turn the fresh database back into version 24: transmitter_info_table without recordsRemark
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("infinovop3_database").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The table is rebuilt without recordsRemark, given one row, and the file is stamped as
        // version 24.
        old.execSQL("DROP TABLE transmitter_info_table");
        old.execSQL("CREATE TABLE `transmitter_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productType` TEXT, `appVersion` TEXT, `bluetoothVersion` TEXT, `factoryCode` TEXT, `firmwareVersion` TEXT, `insetSoftwareVersion` TEXT, `pairingCode` TEXT, `phoneModel` TEXT, `startSoc` TEXT, `stopTime` TEXT, `stopTimestamp` TEXT, `sysVersion` TEXT, `tsnStatus` TEXT, `transmitterLot` TEXT, `latestCode` TEXT, `coefficient` TEXT, `lotCodeId` TEXT, `recordTime` TEXT, `recordTimestamp` INTEGER, `startTime` TEXT, `startTimestamp` INTEGER, `transmitterId` TEXT, `sensorId` TEXT, `isSync` INTEGER NOT NULL)");
        old.execSQL("INSERT INTO transmitter_info_table (transmitterId, isSync) VALUES ('TX-OLD', 0)");
        old.setVersion(24);
        old.close();

        // Reopening through getDatabase runs the migration from 24; the query fails if
        // recordsRemark is missing, and the old row must survive with that column null.
        Cursor cursor = InfinovoDb.getDatabase(context).query("SELECT transmitterId, recordsRemark FROM transmitter_info_table", null);
        try {
            assertTrue(cursor.moveToFirst());
            assertEquals("TX-OLD", cursor.getString(0));
            assertTrue(cursor.isNull(1));
        } finally {
            cursor.close();
        }
    }
}
