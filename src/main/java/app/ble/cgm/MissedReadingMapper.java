/*
 * Stores one history reading as a missed reading, then passes the input on unchanged. It looks up
 * the open session for the saved transmitter and start time, asks the DAO for stored readings with
 * the same idWithinSession, and builds a filled copy with CGMService.fillReading. Only when
 * nothing is stored yet and the copy is non-null is the copy flagged isWaitShow, given a trend
 * unless abnormal, and inserted. Any exception inside is printed and swallowed, so the stream goes
 * on.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.util.Log;

import app.db.dao.BgReadingDaoImpl;
import app.export.excel.AppPrefs;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MissedReadingMapper implements g.a.r.Function {

    public final CGMService cgmService;

    public MissedReadingMapper(CGMService cgmService) {
        this.cgmService =cgmService;
    }

    @Override
    public Object apply(Object o) {
        BgReading bgReading = (BgReading) o;
        CgmSessionModel openSession=e.a.a.a.a.P(this.cgmService).getOpenSession(AppPrefs.getTransmitterId(this.cgmService.getApplicationContext()), AppPrefs.getSessionStartTime(this.cgmService.getApplicationContext()));
        try {
            String transmitterId2 = AppPrefs.getString2(this.cgmService.getApplicationContext(), "transmitter_id_key", "");
            long startTime2 = AppPrefs.getLong2(this.cgmService.getApplicationContext(), "session_start_time", 0);
            BgReadingDaoImpl dao = (BgReadingDaoImpl) InfinovoDb.getDatabase(this.cgmService.getApplicationContext()).bgReadingDao();
            // The session start is kept in seconds and converted to milliseconds to match stored
            // rows; 1000 becomes 1000000.
            List<BgReading> allMissedBgrs = dao.getMissedReadings(bgReading.idWithinSession, transmitterId2, TimeUnit.SECONDS.toMillis(startTime2));
            // When no session is open, id -1 and a null session are passed.
            BgReading missedBgr = CGMService.fillReading(this.cgmService, bgReading, openSession == null ? -1 : openSession.getId(), false, openSession, true);
            if (allMissedBgrs.size() > 0) {
                Log.i("CgmService", String.format("getMissedReadings ignore, id=%s, idWithSession=%s, size=%s", allMissedBgrs.get(0).id, Integer.valueOf(allMissedBgrs.get(0).idWithinSession), Integer.valueOf(allMissedBgrs.size())));
            } else if (missedBgr != null) {
                missedBgr.isWaitShow = true;
                if (!missedBgr.isAbnormal) {
                    missedBgr.trend = CGMService.computeTrend(this.cgmService, missedBgr);
                }
                ((BgReadingDaoImpl) InfinovoDb.getDatabase(this.cgmService.getApplicationContext()).bgReadingDao()).insert(missedBgr);
            } else {
                Log.i("CgmService", String.format("getMissedReadings error idWithSession=%s", Integer.valueOf(bgReading.idWithinSession)));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Objects.requireNonNull(bgReading, "The item is null");
        // The original reading, not the filled copy, is wrapped and returned, whether or not
        // anything was inserted.
        return new g.a.s.e.c.x<>(bgReading);
    }
}
