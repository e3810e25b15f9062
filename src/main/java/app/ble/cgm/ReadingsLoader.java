/*
 * Mapping step on an incoming list. A non-empty list is replaced by a query over bg_readings_table
 * for the stored transmitter id and session start, which skips calibration rows and orders by
 * idWithinSession. An empty list gives g.a.g_2.k wrapping a single empty list.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import app.db.dao.BgReadingDaoImpl;
import app.db.dao.BgReadingLoaderOne;
import app.export.excel.AppPrefs;

import common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ReadingsLoader implements g.a.r.j_2 {
    public final CGMService service;

    public ReadingsLoader(CGMService service) {
        this.service = service;
    }

    @Override
    public final Object apply(Object obj) {
        CGMService service = this.service;
        List list = (List) obj;
        // Only the size of the incoming list matters; its elements are never read.
        if (list.size() > 0) {
            String transmitterId = AppPrefs.getString2(service.getApplicationContext(), "transmitter_id_key", "");
            // session_start_time is read as seconds and bound to startTime in milliseconds, so
            // 1700 becomes 1700000; a missing preference gives 0.
            long millis = TimeUnit.SECONDS.toMillis(AppPrefs.getLong2(service.getApplicationContext(), "session_start_time", 0));
            BgReadingDaoImpl dao = (BgReadingDaoImpl) AppUtils.getReadingDao(service);
            d.x.i_2 query = d.x.i_2.e("SELECT * FROM bg_readings_table WHERE isCalibration = 0 AND transmitterId = ? AND startTime = ? ORDER BY idWithinSession ASC", 2);
            if (transmitterId == null) {
                query.o(1);
            } else {
                query.q(1, transmitterId);
            }
            query.n(2, millis);
            return d.x.l_2.a(dao.database, false, new String[]{"bg_readings_table"}, new BgReadingLoaderOne(dao, query)).x(1L);
        }
        List emptyList = new ArrayList<>();
        List[] lists = new List[]{emptyList};
        return g.a.g_2.k(lists);
    }
}
