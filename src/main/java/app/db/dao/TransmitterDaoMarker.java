/*
 * Declares reading queries and updates on top of BgReadingDao. Most of them take a transmitter id
 * together with a session start time, so both values are needed to reach one session's rows. A few
 * work across the whole table: the sync markers, clearWaitShow, insert, batch update, the
 * unsynced-readings query and the raw Cursor.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface TransmitterDaoMarker extends BgReadingDao {
    List<BgReading> getReadingsByIdsInSession(String transmitterId, long startTime, List<String> ids);

    LiveData<List<BgReading>> getLiveReadingsInRange(long timeStart, long timeEnd, String transmitterId, long startTime);

    /**
     * The session is named by transmitterId and startTime, and idWithinSession selects one reading
     * inside it.
     */
    void updateAbnormal(String transmitterId, long startTime, int idWithinSession, boolean isAbnormal, int abnormalType, double cv);

    void markSyncedByTimes(List<Long> times);

    void markSyncedByIds(List<String> ids);

    void updateTrend(double trend, int idWithinSession, String transmitterId, long startTime);

    void clearWaitShow();

    g.a.g_2<List<BgReading>> getCalibrationsObservable(long fromDate, String transmitterId, long startTime);

    g.a.g_2<List<BgReading>> getRecentReadingsObservable(String transmitterId, long startTime, int limit);

    List<BgReading> getUnsyncedReadings();

    List<BgReading> getCalibrationsBetween(long firstTime, long lastTime, String transmitterId, long startTime);

    BgReading getLatestReading(String transmitterId, long startTime);

    List<BgReading> getLatestReadingsLimited(int limit, String transmitterId, long startTime);

    BgReading getReadingBySessionId(int sessionId, String transmitterId, long startTime);

    List<BgReading> getReadingsBySessionId(int sessionId, String transmitterId, long startTime);

    List<BgReading> getReadingsOrderedBySession(String transmitterId, long startTime);

    long insertReading(BgReading bgReading);

    void updateReadings(List<BgReading> bgReadings);

    List<BgReading> getUnsyncedPositiveReadings(String transmitterId, long startTime);

    /**
     * The argument order is startTime then transmitterId, the reverse of most methods here, so
     * check the order at every call site.
     */
    void assignStartTimeToBgRecord(long startTime, String transmitterId);

    Cursor getBgReadings();

    BgReading getLastCalibration(int sessionId, String transmitterId, long startTime);
}
