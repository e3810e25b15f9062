/*
 * Decides, for one incoming reading, whether the sensor-buckled fault notice should be shown,
 * hidden or left as is. It returns that status paired with the reading that caused a show, or
 * null. Outside warmup, per CalibrationCodeChecker.isWarmup, the result is HIDE_NOTIFY. During
 * warmup it loads the stored readings with ids from ten below the current id up to the current id.
 * It then looks at the first one, in returned order, that isNormal accepts.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.util.Log;
import android.util.Pair;

import java.util.List;

import app.db.dao.BgReadingDaoImpl;
import app.export.excel.AppPrefs;
import app.util.AppUtils;

public class SensorBuckledChecker implements g.a.r.j_2 {

    public final CGMService service;

    public SensorBuckledChecker(CGMService service){
        this.service = service;
    }

    @Override
    public Object apply(Object o) {
        BgReading bgReading = (BgReading) o;
        CGMService.SensorBuckledFaultNotifyStatus bgStatus = CGMService.SensorBuckledFaultNotifyStatus.NONE;
        BgReading checkedBgReading = null;

        boolean isWarmup = CalibrationCodeChecker.isWarmup(bgReading);
        // Readings with ids below this stored value cannot produce SHOW_NOTIFY.
        long notifyNextIdWithSession = AppPrefs.getSessionBuckledFaultNotifyNextId(service.getApplicationContext());
        if (isWarmup) {
            long checkIdWithSession = bgReading.idWithinSession;
            long checkReadingSize = 11;
            // For example, id 25 checks ids 15 through 25. Id 4 is clamped to start at 0.
            long checkIdWithSessionStart = Math.max(0, checkIdWithSession - (checkReadingSize - 1));
            List<BgReading> bgReadingList =
                    ((BgReadingDaoImpl) AppUtils.getDao(service))
                            .getReadingsByIdWithSessionInOrder(bgReading.transmitterId, bgReading.startTime, checkIdWithSessionStart, checkIdWithSession);
            // only the newest matching reading is checked
            for (BgReading item : bgReadingList) {
                if (CalibrationCodeChecker.isNormal(item)) {
                    // The loop stops at the first accepted reading even when its id is too low, so
                    // later readings are not tried.
                    if (item.idWithinSession >= notifyNextIdWithSession) {
                        bgStatus = CGMService.SensorBuckledFaultNotifyStatus.SHOW_NOTIFY;
                        checkedBgReading = item;
                    }
                    break;
                }
            }
            if (bgStatus == CGMService.SensorBuckledFaultNotifyStatus.NONE) {
                boolean isAllDataNormal = true;
                // The status can stay NONE only when exactly 11 readings came back. With fewer
                // readings the flag stays true and the result becomes HIDE_NOTIFY.
                if (bgReadingList.size() == checkReadingSize) {
                    for (BgReading bgReading1 : bgReadingList) {
                        // Any accepted reading here must have an id below the next-notify id,
                        // since an accepted one at or above it already produced SHOW_NOTIFY.
                        if (CalibrationCodeChecker.isNormal(bgReading1)) {
                            isAllDataNormal = false;
                            break;
                        }
                    }
                }
                if (isAllDataNormal) {
                    bgStatus = CGMService.SensorBuckledFaultNotifyStatus.HIDE_NOTIFY;
                }
                Log.i("CgmService", String.format("checkForSensorBuckled needShowNotifyStatus=%s, isAllDataNormal=%s, bgReadingListSize=%s",bgStatus.name(), isAllDataNormal, bgReadingList.size()));
            }
        } else {
            bgStatus = CGMService.SensorBuckledFaultNotifyStatus.HIDE_NOTIFY;
        }
        Log.i("CgmService", String.format("checkForSensorBuckled needShowNotifyStatus=%s, isSensorWarmup=%s, notifyNextIdWithSession=%s, targetId=%s, targetIsHistory=%s, idWithSession=%s, isHistory=%s", bgStatus.name(), isWarmup, notifyNextIdWithSession, (checkedBgReading == null) ? null : checkedBgReading.idWithinSession, (checkedBgReading == null) ? null : checkedBgReading.isHistoryExport, bgReading.idWithinSession, bgReading.isHistoryExport));
        // checkedBgReading is non-null only alongside SHOW_NOTIFY.
        return Pair.create(bgStatus, checkedBgReading);
    }

}
