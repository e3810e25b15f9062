/*
 * Rx mapping step run once the device reports how many records it holds. It logs the count, then
 * looks up the latest stored entry for the current transmitter and session. It loads readings
 * through ReadingsLoader and maps them with MissingReadingRangeMapper, using the restart flag and
 * the count minus one.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ble.RecordsCountResponse;

import android.util.Log;

import app.db.dao.CgmSessionDao;
import app.export.excel.AppPrefs;
import app.util.AppUtils;

import io.reactivex.functions.Function;

public class RecordsCountMapper implements Function {
    public final CGMService service;
    public final boolean restartRequested;

    public RecordsCountMapper(CGMService cGMService, boolean z) {
        this.service = cGMService;
        this.restartRequested = z;
    }

    @Override
    public Object apply(Object obj) {
        RecordsCountResponse recordsCountResponse = (RecordsCountResponse) obj;
        Log.d("diascienceRay", "there are " + recordsCountResponse.getCount() + " records stored in the CGM");
        CGMService cGMService = this.service;
        // The count minus one is passed on, e.g. 10 stored records give 9; a count of 0 gives -1.
        int count = recordsCountResponse.getCount() - 1;
        boolean z = this.restartRequested;
        String str = CGMService.lastRssi;
        CgmSessionDao sessionDao = AppUtils.sessionDao(cGMService);
        String transmitterId = AppPrefs.getTransmitterId(cGMService.getApplicationContext());
        long sessionStartTime = AppPrefs.getSessionStartTime(cGMService.getApplicationContext());
        g.a.m_2 source = ((CgmSessionDao) sessionDao).getLatestReading(transmitterId, sessionStartTime);
        // The source is branched on its type before the two chained steps, and both branches go
        // through the same loader and range mapper.
        return (source instanceof g.a.s.c.a ? ((g.a.s.c.a) source).a() : new g.a.s.e.d.f_2<>(source)).j(new ReadingsLoader(cGMService)).j(new MissingReadingRangeMapper(z, count));
    }
}
