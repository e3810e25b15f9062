package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.export.excel.AppPrefs;
import app.util.AppUtils;
import g.a.r.j_2;
import g.a.s.e.c.x;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Stores each live reading once per idWithinSession and passes the original reading on, whatever
 * happens to the insert.
 */
public class ReadingPersister implements j_2 {

    public final CGMService service;

    public ReadingPersister(CGMService svc) {
        this.service = svc;
    }

    @Override
    public Object apply(Object o) {
        final BgReading bgReading = (BgReading) o;
        // This lookup sits outside the try, so its exceptions propagate. With no open session, -1
        // is passed as the session id.
        CgmSessionModel session = AppUtils.getSessionDao(service).getOpenSession(AppPrefs.getTransmitterId(service.getApplicationContext()),
                AppPrefs.getSessionStartTime(service.getApplicationContext()));
        try {
            String selectedTransmitterId = AppPrefs.getString2(service.getApplicationContext(),
                    "transmitter_id_key", "");
            // The preference holds seconds, e.g. 1,000 s becomes 1,000,000 ms.
            long modalSessionStartTime = TimeUnit.SECONDS.toMillis(AppPrefs.getLong2(service.getApplicationContext(),
                    "session_start_time", 0));
            List<BgReading> existentReading = InfinovoDb.getInstance(service.getApplicationContext()).bgReadingDao().
                    getReadingsBySessionId(
                            bgReading.idWithinSession, selectedTransmitterId, modalSessionStartTime);
            // Duplicates and failed conversions are dropped here without any log.
            BgReading convertedReading = CGMService.convertReading(service, bgReading,
                    session == null ? -1 : session.getId(), false, session, true);
            // only readings not stored yet are saved
            if (existentReading.size() == 0 && convertedReading != null) {
                // Abnormal readings keep the trend that convertReading gave them.
                if (!convertedReading.isAbnormal)
                    convertedReading.trend = CGMService.calculateTrend(service, convertedReading);
                try {
                    InfinovoDb.getInstance(service.getApplicationContext()).bgReadingDao().
                            insertReading(convertedReading);
                } catch (Exception e) {
                    // Insert failures and any other exception in this block are only printed.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {e.printStackTrace();}
        // A null item reaches this point after its NullPointerException was caught above, and
        // fails here with this message.
        Objects.requireNonNull(bgReading, "The item is null");
        return new x<>(bgReading);
    }
}
