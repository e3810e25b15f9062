/*
 * Handles a records-count response by comparing the count with the readings stored for the current
 * transmitter and session. It then takes exactly one next step: processRecords when the threshold
 * reading is absent locally, or loadPreviousReadings when more than 10 records are reported and
 * the local count differs. Otherwise it clears hasGetLast10 and starts history sync. A positive
 * count with an empty local store also calls handleMissingLocalReadings first, without ending the
 * handler.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.ble.RecordsCountResponse;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.util.Log;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.CgmSessionDao;
import app.db.dao.DbEntityMarker;
import app.export.excel.AppPrefs;
import app.util.AppUtils;

public class RecordsCountHandler implements g.a.r.e_2 {

    public final CGMService.RecordsCountCallback owner;
    public final InfinovoDb db;

    public RecordsCountHandler(CGMService.RecordsCountCallback owner, InfinovoDb db){
        this.owner = owner;
        this.db = db;
    }

    @Override
    public void accept(Object o) {
        RecordsCountResponse cmd = (RecordsCountResponse) o;
        String transmitterId = AppPrefs.getString(owner.service.getApplicationContext(), "transmitter_id_key", "");
        // The session start preference is in seconds and is converted to milliseconds for the
        // query.
        long sessionStart = AppPrefs.getLong(owner.service.getApplicationContext(), "session_start_time", 0);
        List<BgReading> bl = ((BgReadingDaoImpl) AppUtils.getDao(owner.service)).getReadingsOrderedBySession(transmitterId, TimeUnit.SECONDS.toMillis(sessionStart));

        if (cmd.getCount() > 0 && bl.size() == 0) {
            owner.service.handleMissingLocalReadings();
        }

        int rt = CalibrationCodeChecker.getRecordsThreshold();
        // The threshold lookup runs only when the reported count exceeds rt. For example, with rt
        // 12, a count of 13 or more enters here.
        if (cmd.getCount() >= rt + 1) {
            DbEntityMarker dao = db.cgmSessionDao();
            CgmSessionModel cgmSession = ((CgmSessionDao) dao).getOpenSession(AppPrefs.getTransmitterId(owner.service.getApplicationContext()), AppPrefs.getSessionStartTime(owner.service.getApplicationContext()));
            BgReading bgReading = ((BgReadingDaoImpl) AppUtils.getDao(owner.service)).getReadingBySessionId(rt, AppPrefs.getTransmitterId(owner.service.getApplicationContext()), AppPrefs.getSessionStartTimeMillis(owner.service.getApplicationContext()));
            // When no stored reading has id rt for this session, processRecords takes over and
            // nothing after it runs.
            if (bgReading == null) {
                CGMService.processRecords(owner.service, rt, cmd, bl);
                return;
            }

            // The fault check result only feeds the log line; it does not change which branch runs
            // next.
            boolean isCgmSessionFault = owner.service.checkIsCgmSessionFault(cgmSession, bgReading);
            Log.i("CgmService",
                    String.format("getRecordCountRx bgReadingId=%s, isCgmSessionFault=%s, cgmSessionId=%s",
                            bgReading.idWithinSession,
                            isCgmSessionFault,
                            (cgmSession == null) ? null : cgmSession.getId()
                    ));

            // Both branches use this same test. For example, a count of 15 with 12 stored readings
            // loads earlier readings, while a count of 8 falls through to history sync.
            if (cmd.getCount() > 10 && cmd.getCount() != bl.size()) {
                CGMService.loadPreviousReadings(owner.service, cmd.getCount());
                return;
            }
        } else {
            if (cmd.getCount() > 10 && cmd.getCount() != bl.size()) {
                CGMService.loadPreviousReadings(owner.service, cmd.getCount());
                return;
            }
        }

        // The flag is reset before history sync starts; early returns leave it unchanged.
        AppPrefs.putBoolean(owner.service, "hasGetLast10", false);

        CGMService.startHistorySync(owner.service, false);
    }
}
