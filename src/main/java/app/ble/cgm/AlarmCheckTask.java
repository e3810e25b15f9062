/*
 * Runnable that decides whether the newest glucose reading of the current sensor session should
 * raise a threshold alarm. It reads the transmitter id and session start from preferences and
 * clears the in-history flag on each session reading still marked with it. It then loads the
 * latest reading and the latest recorded alarm inside the configured window, and classifies the
 * reading against the patient's urgent-low, low and high thresholds. A qualifying reading that is
 * newer than the last alarm and differs from the service's pending reading becomes the pending
 * reading and is passed to the service's alarm display.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientSettings;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.app.Service;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.PatientAlarmEventDao;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlarmCheckTask implements Runnable {
    public final CGMService service;
    /**
     * Look-back window in seconds; it is converted to milliseconds only when passed to the
     * alarm-event query.
     */
    public final long alarmWindow;

    public AlarmCheckTask(CGMService cGMService, long j) {
        this.service = cGMService;
        this.alarmWindow = j;
    }

    @Override
    public void run() {
        int i;
        // Defaults to an empty string when unset; the same id filters the early-reading query, the
        // latest-reading query and the alarm query.
        String string = AppPrefs.getString2(this.service.getApplicationContext(), "transmitter_id_key", "");
        // The preference holds seconds but the query compares startTime against milliseconds, e.g.
        // 120 becomes 120000, so rows only match after this conversion.
        long millis = TimeUnit.SECONDS.toMillis(AppPrefs.getLong2(this.service.getApplicationContext(), "session_start_time", 0L));

        BgReadingDaoImpl readingDao = (BgReadingDaoImpl) AppUtils.bgReadingDao(this.service);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bg_readings_table WHERE  transmitterId = ? AND startTime = ? AND isGetInHistory = 1", 2);
        // SQL equality with NULL is never true, so a null id yields no rows rather than an error.
        if (string == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, string);
        }
        query.bindLong(2, millis);
        readingDao.db.b();
        Cursor cursor = DBUtil.query(readingDao.db, query, false);
        List<BgReading> earlyReadings;
        try {
            int timeIndex = d.q.i0.a.l(cursor, "time");
            int timeStringIndex = d.q.i0.a.l(cursor, "timeString");
            int valueIndex = d.q.i0.a.l(cursor, "value");
            int idIndex = d.q.i0.a.l(cursor, "id");
            int byteArrayIndex = d.q.i0.a.l(cursor, "byteArray");
            int patientIdIndex = d.q.i0.a.l(cursor, "patientId");
            int rawValueIndex = d.q.i0.a.l(cursor, "rawValue");
            int sensorIdIndex = d.q.i0.a.l(cursor, "sensorId");
            int transmitterIdIndex = d.q.i0.a.l(cursor, "transmitterId");
            int unitsOfMeasureIndex = d.q.i0.a.l(cursor, "unitsOfMeasure");
            int trendIndex = d.q.i0.a.l(cursor, "trend");
            int sessionIdIndex = d.q.i0.a.l(cursor, "sessionId");
            int idWithinSessionIndex = d.q.i0.a.l(cursor, "idWithinSession");
            int readingCurrentIndex = d.q.i0.a.l(cursor, "readingCurrent");
            int isCalibrationIndex = d.q.i0.a.l(cursor, "isCalibration");
            int isSyncedIndex = d.q.i0.a.l(cursor, "isSynced");
            int startTimeIndex = d.q.i0.a.l(cursor, "startTime");
            int isAbnormalIndex = d.q.i0.a.l(cursor, "isAbnormal");
            int isWaitShowIndex = d.q.i0.a.l(cursor, "isWaitShow");
            int isGetInHistoryIndex = d.q.i0.a.l(cursor, "isGetInHistory");
            int startTimeZoneIndex = d.q.i0.a.l(cursor, "startTimeZone");
            int dataTimeZoneIndex = d.q.i0.a.l(cursor, "dataTimeZone");
            int isHistoryExportIndex = d.q.i0.a.l(cursor, "isHistoryExport");
            int waitUploadIndex = d.q.i0.a.l(cursor, "waitUpload");
            int cvIndex = d.q.i0.a.l(cursor, "cv");
            int abnormalTypeIndex = d.q.i0.a.l(cursor, "abnormalType");
            // Presized to the row count; an empty result leaves the list empty and the update loop
            // below does nothing.
            earlyReadings = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BgReading reading = new BgReading(cursor.getLong(timeIndex), cursor.getDouble(valueIndex));
                reading.timeString = cursor.getString(timeStringIndex);
                reading.id = cursor.getString(idIndex);
                reading.byteArray = cursor.getString(byteArrayIndex);
                reading.patientId = cursor.getString(patientIdIndex);
                reading.rawValue = cursor.getInt(rawValueIndex);
                reading.sensorId = cursor.getString(sensorIdIndex);
                reading.transmitterId = cursor.getString(transmitterIdIndex);
                reading.unitsOfMeasure = cursor.getString(unitsOfMeasureIndex);
                reading.trend = cursor.getDouble(trendIndex);
                reading.sessionId = cursor.getInt(sessionIdIndex);
                reading.idWithinSession = cursor.getInt(idWithinSessionIndex);
                reading.readingCurrent = cursor.getDouble(readingCurrentIndex);
                // Boolean columns are stored as integers; any non-zero value reads as true.
                reading.isCalibration = cursor.getInt(isCalibrationIndex) != 0;
                reading.isSynced = cursor.getInt(isSyncedIndex) != 0;
                reading.startTime = cursor.getLong(startTimeIndex);
                reading.isAbnormal = cursor.getInt(isAbnormalIndex) != 0;
                reading.isWaitShow = cursor.getInt(isWaitShowIndex) != 0;
                reading.isGetInHistory = cursor.getInt(isGetInHistoryIndex) != 0;
                reading.startTimeZone = cursor.getDouble(startTimeZoneIndex);
                reading.dataTimeZone = cursor.getDouble(dataTimeZoneIndex);
                reading.isHistoryExport = cursor.getInt(isHistoryExportIndex) != 0;
                reading.waitUpload = cursor.getInt(waitUploadIndex) != 0;
                reading.cv = cursor.getDouble(cvIndex);
                reading.abnormalType = cursor.getInt(abnormalTypeIndex);
                earlyReadings.add(reading);
            }
        } finally {
            // Runs even if a column read throws, so the cursor is closed and the acquired query is
            // released back to Room's pool on every path.
            cursor.close();
            query.release();
        }

        // Each early reading gets its in-history flag cleared and is handed to the DAO's reading
        // adapter one at a time, with a fresh DAO lookup and its own database call sequence per
        // reading.
        for (int size = earlyReadings.size() - 1; size >= 0; size--) {
            BgReading bgReading = earlyReadings.get(size);
            bgReading.isGetInHistory = false;
            BgReadingDaoImpl dao = (BgReadingDaoImpl) AppUtils.bgReadingDao(this.service);
            dao.db.b();
            dao.db.c();
            try {
                dao.readingAdapter.e(bgReading);
                dao.db.l();
            } finally {
                dao.db.g();
            }
        }

        // A limit of 1 is requested; if several readings come back, the reverse walk below leaves
        // the one at index 0 as the candidate, since later assignments overwrite earlier ones.
        List<BgReading> readings = ((BgReadingDaoImpl) AppUtils.bgReadingDao(this.service)).getLatestReadingsLimited(1, string, millis);
        BgReading bgReading2 = null;
        PatientAlarmEventDao alarmEventDao = InfinovoDb.getDatabase(this.service.getApplicationContext()).alarmEventDao();
        // A null result means no alarm was found, which lets any qualifying reading through the
        // gate at the end.
        PatientAlarmEvent latestAlarm = ((PatientAlarmEventDao) alarmEventDao).getLatestAlarm(string, TimeUnit.SECONDS.toMillis(this.alarmWindow));
        for (int size2 = readings.size() - 1; size2 >= 0; size2--) {
            BgReading bgReading3 = readings.get(size2);
            Service context = this.service;
            String str = CGMService.lastRssi;
            PatientSettings patientSettings = AppPrefs.getPatientSettings(context.getApplicationContext());
            // Unit 0 compares the normalized reading with normalized thresholds. Codes are 0 for
            // urgent low, 1 for low, 2 for high and -1 for none; urgent low is tested first, so a
            // value under both low limits gets 0, and a zero value is never classified.
            if (patientSettings.unitsOfMeasure == 0) {
                double normalizeDouble = GlucoseUnits.normalizeDouble(bgReading3.value);
                if (bgReading3.value != 0.0d && normalizeDouble <= GlucoseUnits.normalizeDouble(patientSettings.urgentLowThreshold)) {
                    i = 0;
                } else {
                    if (bgReading3.value != 0.0d && normalizeDouble <= GlucoseUnits.normalizeDouble(patientSettings.lowThresholdAlarm)) {
                        i = 1;
                    } else {
                        if (bgReading3.value != 0.0d && normalizeDouble >= GlucoseUnits.normalizeDouble(patientSettings.highThresholdAlarm)) {
                            i = 2;
                        } else {
                            i = -1;
                        }
                    }
                }
            } else {
                // Other units: thresholds and value are multiplied by 18, e.g. a value of 3.9
                // becomes about 70.2, which is rounded up to 71 before being compared with the
                // normalized float thresholds. The repeated unit checks re-read the settings and
                // are true here as long as the settings do not change between reads.
                double urgentLow = patientSettings.urgentLowThreshold;
                if (AppPrefs.getPatientSettings(context.getApplicationContext()).unitsOfMeasure != 0) {
                    urgentLow *= 18.0d;
                }
                float f = (float) urgentLow;
                double low = patientSettings.lowThresholdAlarm;
                if (AppPrefs.getPatientSettings(context.getApplicationContext()).unitsOfMeasure != 0) {
                    low *= 18.0d;
                }
                float f2 = (float) low;
                double high = patientSettings.highThresholdAlarm;
                if (AppPrefs.getPatientSettings(context.getApplicationContext()).unitsOfMeasure != 0) {
                    high *= 18.0d;
                }
                float f3 = (float) high;
                double d = bgReading3.value;
                if (AppPrefs.getPatientSettings(context.getApplicationContext()).unitsOfMeasure != 0) {
                    d *= 18.0d;
                }
                int ceil = (int) Math.ceil(d);
                if (bgReading3.value != 0.0d && ceil <= GlucoseUnits.normalizeFloat(f)) {
                    i = 0;
                } else {
                    if (bgReading3.value != 0.0d && ceil <= GlucoseUnits.normalizeFloat(f2)) {
                        i = 1;
                    } else {
                        if (bgReading3.value != 0.0d && ceil >= GlucoseUnits.normalizeFloat(f3)) {
                            i = 2;
                        } else {
                            i = -1;
                        }
                    }
                }
            }
            // A reading qualifies only if it is not flagged abnormal, is at most 900000 ms (15
            // minutes) old, and fell into one of the threshold classes.
            if (!bgReading3.isAbnormal && System.currentTimeMillis() - bgReading3.time <= 900000 && i >= 0 && i != 3) {
                bgReading2 = bgReading3;
            }
        }
        // With no alarm on record, a candidate goes straight to display; otherwise it must exist,
        // be newer than the last alarm's happen time, and not share its time with the reading
        // already pending.
        if (latestAlarm != null || bgReading2 == null) {
            if (bgReading2 == null) {
                return;
            }
            // Reaching this point means the candidate is non-null, so the outer condition
            // guarantees latestAlarm is non-null too.
            if (bgReading2.time <= latestAlarm.alarmHappenTime) {
                return;
            }
            BgReading bgReading4 = this.service.pendingReading;
            if (bgReading4 != null && bgReading2.time == bgReading4.time) {
                return;
            }
        }
        CGMService cGMService = this.service;
        // The pending reading is set before the alarm is shown, so a later run can recognise the
        // same reading by its time and skip it.
        cGMService.pendingReading = bgReading2;
        cGMService.showAlarm(bgReading2, 1);
        this.service.notifications.refresh();
    }
}
