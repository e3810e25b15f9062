/*
 * Runs once for each missed reading processed and, when the counters show the batch is done,
 * recomputes trends and closes the download. Each call first emits (pendingCount, completedCount)
 * on signalSubject and ends by incrementing pendingCount. When pendingCount has reached
 * completedCount, it loads this session's normal, non-calibration history readings oldest first
 * and gives each a trend from the last two readings in the six minutes up to it. It then clears
 * wait-show flags, updates wait-upload flags, clears the download preference, emits (0, 0) and
 * resets both counters, which are shared with the service and the error handler.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.database.Cursor;
import android.util.Log;
import android.util.Pair;

import app.db.dao.BgReadingDaoImpl;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import d.x.RoomSQLiteQuery;
import d.x.q.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MissedReadingsConsumer implements g.a.r.Consumer {
    public final CGMService cgmService;
    /**
     * Used only in the log line that marks the end of a batch.
     */
    public final boolean isFrom10;

    public MissedReadingsConsumer(CGMService cgmService, boolean isFrom10) {
        this.cgmService=cgmService;
        this.isFrom10=isFrom10;
    }

    @Override
    public void accept(Object o) {
        // The pair is sent before the check, so subscribers see the counts as they were on entry
        // to this call.
        this.cgmService.signalSubject.onNext(Pair.create(this.cgmService.pendingCount, this.cgmService.completedCount));
        // The check runs before the increment at the end. Starting from 0 with completedCount 3,
        // pendingCount is 0, 1 and 2 on the first three calls, so the batch closes on the fourth.
        // With completedCount 0, the first call closes it.
        if (this.cgmService.pendingCount >= this.cgmService.completedCount) {
            Log.e("CgmService", "getMissedReadings end isFrom10=" + this.isFrom10);
            CGMService service = cgmService;
            Objects.requireNonNull(service);
            // Both values filter every query below. The start is stored in seconds and bound in
            // milliseconds, matching how the rows were stored.
            String transmitterId2 = AppPrefs.getPrefs(service).getString("transmitter_id_key", "");
            long startTime2 = AppPrefs.getLong2(service, "session_start_time", 0);
            BgReadingDaoImpl dao = (BgReadingDaoImpl) e.a.a.a.a.O(service);
            // Only history readings of this session count; abnormal readings and calibrations are
            // left out, and rows come oldest first, so the trends are rewritten in time order.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from bg_readings_table WHERE  transmitterId = ? AND startTime = ? AND isAbnormal = 0 AND isGetInHistory = 1 AND isCalibration = 0 ORDER BY time ASC",
                    2);
            // A null transmitter id is bound as SQL NULL, and since NULL never equals NULL in SQL,
            // the query then returns no rows.
            if (transmitterId2 == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, transmitterId2);
            }
            query.bindLong(2, TimeUnit.SECONDS.toMillis(startTime2));
            dao.db.b();
            Cursor cursor = DBUtil.query(dao.db, query, false);
            List<BgReading> readingList;
            try {
                // Each column index is looked up once by passing the column's name, so the loop
                // reads every row by position.
                int timeColumn = d.q.i0.a.l(cursor, "time");
                int timeStringColumn = d.q.i0.a.l(cursor, "timeString");
                int valueColumn = d.q.i0.a.l(cursor, "value");
                int idColumn = d.q.i0.a.l(cursor, "id");
                int byteArrayColumn = d.q.i0.a.l(cursor, "byteArray");
                int patientIdColumn = d.q.i0.a.l(cursor, "patientId");
                int rawValueColumn = d.q.i0.a.l(cursor, "rawValue");
                int sensorIdColumn = d.q.i0.a.l(cursor, "sensorId");
                int transmitterIdColumn = d.q.i0.a.l(cursor, "transmitterId");
                int unitsOfMeasureColumn = d.q.i0.a.l(cursor, "unitsOfMeasure");
                int trendColumn = d.q.i0.a.l(cursor, "trend");
                int sessionIdColumn = d.q.i0.a.l(cursor, "sessionId");
                int idWithinSessionColumn = d.q.i0.a.l(cursor, "idWithinSession");
                int readingCurrentColumn = d.q.i0.a.l(cursor, "readingCurrent");
                int isCalibrationColumn = d.q.i0.a.l(cursor, "isCalibration");
                int isSyncedColumn = d.q.i0.a.l(cursor, "isSynced");
                int startTimeColumn = d.q.i0.a.l(cursor, "startTime");
                int isAbnormalColumn = d.q.i0.a.l(cursor, "isAbnormal");
                int isWaitShowColumn = d.q.i0.a.l(cursor, "isWaitShow");
                int isGetInHistoryColumn = d.q.i0.a.l(cursor, "isGetInHistory");
                int startTimeZoneColumn = d.q.i0.a.l(cursor, "startTimeZone");
                int dataTimeZoneColumn = d.q.i0.a.l(cursor, "dataTimeZone");
                int isHistoryExportColumn = d.q.i0.a.l(cursor, "isHistoryExport");
                int waitUploadColumn = d.q.i0.a.l(cursor, "waitUpload");
                int cvColumn = d.q.i0.a.l(cursor, "cv");
                int abnormalTypeColumn = d.q.i0.a.l(cursor, "abnormalType");
                // The list is sized to the row count; an empty result leaves it empty, and the
                // trend loop below then does nothing.
                readingList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    long time = cursor.getLong(timeColumn);
                    double value = cursor.getDouble(valueColumn);
                    // Time and value go to the constructor, and the other columns are copied one
                    // by one. For the boolean flags, any integer other than 0 reads as true.
                    BgReading reading = new BgReading(time, value);
                    reading.timeString = cursor.getString(timeStringColumn);
                    reading.id = cursor.getString(idColumn);
                    reading.byteArray = cursor.getString(byteArrayColumn);
                    reading.patientId = cursor.getString(patientIdColumn);
                    reading.rawValue = cursor.getInt(rawValueColumn);
                    reading.sensorId = cursor.getString(sensorIdColumn);
                    reading.transmitterId = cursor.getString(transmitterIdColumn);
                    reading.unitsOfMeasure = cursor.getString(unitsOfMeasureColumn);
                    reading.trend = cursor.getDouble(trendColumn);
                    reading.sessionId = cursor.getInt(sessionIdColumn);
                    reading.idWithinSession = cursor.getInt(idWithinSessionColumn);
                    reading.readingCurrent = cursor.getDouble(readingCurrentColumn);
                    reading.isCalibration = cursor.getInt(isCalibrationColumn) != 0;
                    reading.isSynced = cursor.getInt(isSyncedColumn) != 0;
                    reading.startTime = cursor.getLong(startTimeColumn);
                    reading.isAbnormal = cursor.getInt(isAbnormalColumn) != 0;
                    reading.isWaitShow = cursor.getInt(isWaitShowColumn) != 0;
                    reading.isGetInHistory = cursor.getInt(isGetInHistoryColumn) != 0;
                    reading.startTimeZone = cursor.getDouble(startTimeZoneColumn);
                    reading.dataTimeZone = cursor.getDouble(dataTimeZoneColumn);
                    reading.isHistoryExport = cursor.getInt(isHistoryExportColumn) != 0;
                    reading.waitUpload = cursor.getInt(waitUploadColumn) != 0;
                    reading.cv = cursor.getDouble(cvColumn);
                    reading.abnormalType = cursor.getInt(abnormalTypeColumn);
                    readingList.add(reading);
                }
            } finally {
                cursor.close();
                query.r();
            }
            // Each history reading gets its trend from the readings stored just before it. Every
            // pass runs its own query and updates the row found by idWithinSession, transmitter id
            // and session start.
            for (BgReading br : readingList) {
                BgReadingDaoImpl trendDao = (BgReadingDaoImpl) e.a.a.a.a.O(service);
                // Unlike the first query, this one keeps calibrations and non-history readings and
                // drops only abnormal ones, so a calibration can be one of the two readings
                // compared.
                RoomSQLiteQuery trendQuery = RoomSQLiteQuery.acquire("SELECT * from bg_readings_table WHERE  time > ? AND time <= ? AND transmitterId = ? AND startTime = ? AND isAbnormal = 0 ORDER BY time ASC",
                        4);
                // The window is half-open, (time - 6 min, time]. For a reading at 600000 ms it
                // covers 240001 to 600000 and includes the reading itself.
                trendQuery.bindLong(1, br.time - TimeUnit.MINUTES.toMillis(6));
                trendQuery.bindLong(2, br.time);
                if (transmitterId2 == null) {
                    trendQuery.bindNull(3);
                } else {
                    trendQuery.bindString(3, transmitterId2);
                }
                trendQuery.bindLong(4, TimeUnit.SECONDS.toMillis(startTime2));
                trendDao.db.b();
                Cursor trendCursor = DBUtil.query(trendDao.db, trendQuery, false);
                List<BgReading> readingList2;
                try {
                    int timeColumn = d.q.i0.a.l(trendCursor, "time");
                    int timeStringColumn = d.q.i0.a.l(trendCursor, "timeString");
                    int valueColumn = d.q.i0.a.l(trendCursor, "value");
                    int idColumn = d.q.i0.a.l(trendCursor, "id");
                    int byteArrayColumn = d.q.i0.a.l(trendCursor, "byteArray");
                    int patientIdColumn = d.q.i0.a.l(trendCursor, "patientId");
                    int rawValueColumn = d.q.i0.a.l(trendCursor, "rawValue");
                    int sensorIdColumn = d.q.i0.a.l(trendCursor, "sensorId");
                    int transmitterIdColumn = d.q.i0.a.l(trendCursor, "transmitterId");
                    int unitsOfMeasureColumn = d.q.i0.a.l(trendCursor, "unitsOfMeasure");
                    int trendColumn = d.q.i0.a.l(trendCursor, "trend");
                    int sessionIdColumn = d.q.i0.a.l(trendCursor, "sessionId");
                    int idWithinSessionColumn = d.q.i0.a.l(trendCursor, "idWithinSession");
                    int readingCurrentColumn = d.q.i0.a.l(trendCursor, "readingCurrent");
                    int isCalibrationColumn = d.q.i0.a.l(trendCursor, "isCalibration");
                    int isSyncedColumn = d.q.i0.a.l(trendCursor, "isSynced");
                    int startTimeColumn = d.q.i0.a.l(trendCursor, "startTime");
                    int isAbnormalColumn = d.q.i0.a.l(trendCursor, "isAbnormal");
                    int isWaitShowColumn = d.q.i0.a.l(trendCursor, "isWaitShow");
                    int isGetInHistoryColumn = d.q.i0.a.l(trendCursor, "isGetInHistory");
                    int startTimeZoneColumn = d.q.i0.a.l(trendCursor, "startTimeZone");
                    int dataTimeZoneColumn = d.q.i0.a.l(trendCursor, "dataTimeZone");
                    int isHistoryExportColumn = d.q.i0.a.l(trendCursor, "isHistoryExport");
                    int waitUploadColumn = d.q.i0.a.l(trendCursor, "waitUpload");
                    int cvColumn = d.q.i0.a.l(trendCursor, "cv");
                    int abnormalTypeColumn = d.q.i0.a.l(trendCursor, "abnormalType");
                    readingList2 = new ArrayList<>(trendCursor.getCount());
                    while (trendCursor.moveToNext()) {
                        long time = trendCursor.getLong(timeColumn);
                        double value = trendCursor.getDouble(valueColumn);
                        BgReading reading = new BgReading(time, value);
                        reading.timeString = trendCursor.getString(timeStringColumn);
                        reading.id = trendCursor.getString(idColumn);
                        reading.byteArray = trendCursor.getString(byteArrayColumn);
                        reading.patientId = trendCursor.getString(patientIdColumn);
                        reading.rawValue = trendCursor.getInt(rawValueColumn);
                        reading.sensorId = trendCursor.getString(sensorIdColumn);
                        reading.transmitterId = trendCursor.getString(transmitterIdColumn);
                        reading.unitsOfMeasure = trendCursor.getString(unitsOfMeasureColumn);
                        reading.trend = trendCursor.getDouble(trendColumn);
                        reading.sessionId = trendCursor.getInt(sessionIdColumn);
                        reading.idWithinSession = trendCursor.getInt(idWithinSessionColumn);
                        reading.readingCurrent = trendCursor.getDouble(readingCurrentColumn);
                        reading.isCalibration = trendCursor.getInt(isCalibrationColumn) != 0;
                        reading.isSynced = trendCursor.getInt(isSyncedColumn) != 0;
                        reading.startTime = trendCursor.getLong(startTimeColumn);
                        reading.isAbnormal = trendCursor.getInt(isAbnormalColumn) != 0;
                        reading.isWaitShow = trendCursor.getInt(isWaitShowColumn) != 0;
                        reading.isGetInHistory = trendCursor.getInt(isGetInHistoryColumn) != 0;
                        reading.startTimeZone = trendCursor.getDouble(startTimeZoneColumn);
                        reading.dataTimeZone = trendCursor.getDouble(dataTimeZoneColumn);
                        reading.isHistoryExport = trendCursor.getInt(isHistoryExportColumn) != 0;
                        reading.waitUpload = trendCursor.getInt(waitUploadColumn) != 0;
                        reading.cv = trendCursor.getDouble(cvColumn);
                        reading.abnormalType = trendCursor.getInt(abnormalTypeColumn);
                        readingList2.add(reading);
                    }
                } finally {
                    // Same cleanup as the first query, and it also runs when reading fails.
                    trendCursor.close();
                    trendQuery.r();
                }
                // With fewer than two readings in the window, as for the first reading of a
                // session or one after a gap, the trend is written as 0.
                if (readingList2.size() < 2) {
                    ((BgReadingDaoImpl) e.a.a.a.a.O(cgmService)).updateTrend(0, br.idWithinSession, transmitterId2, TimeUnit.SECONDS.toMillis(startTime2));
                } else {
                    // Only the two latest readings in the window count. Because the window ends at
                    // br's time, the last one is normally br itself.
                    List<BgReading> readingList3 = readingList2.subList(readingList2.size() - 2, readingList2.size());
                    // If the earlier of the two is a calibration, the trend is written as 0 and
                    // nothing is computed.
                    if (readingList3.get(0).isCalibration) {
                        ((BgReadingDaoImpl) e.a.a.a.a.O(cgmService)).updateTrend(0, br.idWithinSession, transmitterId2, TimeUnit.SECONDS.toMillis(startTime2));
                    } else {
                        double second = readingList3.get(1).value;
                        double first = readingList3.get(0).value;
                        // delta is the change between the two values. Its sign gives the
                        // direction, and the threshold below works as a dead band.
                        double delta = second - first;
                        int newIndex = 0;
                        // A change of at most 1/6 either way gives direction 0, so the product in
                        // the switch is 0 and the trend code is 4. For example, 0.1 gives 0, 0.5
                        // gives 1 and -0.5 gives -1.
                        if (Math.abs(delta) <= 0.16666666666666666) {
                            newIndex = 0;
                        } else if (delta > 0.16666666666666666) {
                            newIndex = 1;
                        } else if (delta < -0.16666666666666666) {
                            newIndex = -1;
                        }
                        int trend;
                        // Signed rate level (-3..3) mapped to the stored trend code
                        switch (GlucoseUnits.rateLevel(second, first) * newIndex) {
                            // Codes run from 1 at product 3 to 7 at product -3, with 4 for 0. For
                            // example, rateLevel 2 with direction -1 gives -2 and code 6. Any
                            // product outside -3..3 takes code 0 from the default.
                            case -3:
                                trend = 7;
                                break;
                            case -2:
                                trend = 6;
                                break;
                            case -1:
                                trend = 5;
                                break;
                            case 0:
                                trend = 4;
                                break;
                            case 1:
                                trend = 3;
                                break;
                            case 2:
                                trend = 2;
                                break;
                            case 3:
                                trend = 1;
                                break;
                            default:
                                trend = 0;
                                break;
                        }
                        ((BgReadingDaoImpl) e.a.a.a.a.O(cgmService)).updateTrend(trend, br.idWithinSession, transmitterId2, TimeUnit.SECONDS.toMillis(startTime2));
                    }
                }
            }

            ((BgReadingDaoImpl) e.a.a.a.a.O(cgmService)).clearWaitShow();
            // Runs after the trend pass and after the wait-show clearing, the same two steps the
            // error handler takes before it signals.
            CGMService.updateWaitUploadFlags(cgmService);
            // get_history_data_ing is set to false once the batch is finished, before (0, 0) is
            // emitted.
            AppPrefs.putBoolean2(cgmService.getApplicationContext(), "get_history_data_ing", false);
            // (0, 0) follows the count pairs sent on earlier calls, while the error path emits (0,
            // -100).
            cgmService.signalSubject.onNext(Pair.create(0, 0));
            // refreshSessionStart runs only when hasGetLast10 is true; the flag reads as false
            // when the key is absent.
            if (AppPrefs.getBoolean2(cgmService, "hasGetLast10", false)) {
                CGMService.refreshSessionStart(cgmService);
            }
            // Both counters are reset only after all the batch work above is done.
            cgmService.pendingCount = 0;
            cgmService.completedCount = 0;
        }
        // Runs on every call, including one that has just closed a batch. The increment then comes
        // after the reset, leaving pendingCount at 1.
        this.cgmService.pendingCount++;
    }
}
