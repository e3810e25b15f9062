/*
 * Maps a start time in milliseconds to a database-backed result holding every column of the
 * non-calibration readings newer than that time. It limits them to the current session, using the
 * transmitter id and session start from AppPrefs, and skips isWaitShow rows. Rows come back
 * ascending by time and are loaded by BgReadingLoaderA.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.BgReadingDao;
import app.db.dao.BgReadingDaoImpl;
import app.db.dao.BgReadingLoaderA;
import app.export.excel.AppPrefs;

import java.util.Objects;

public final class CalibrationReadingsQuery implements g.a.r.j_2 {
    public final CgmFragment presenter;

    @Override
    public final Object apply(Object o) {
        CgmFragment presenter = this.presenter;
        // A null input throws NullPointerException when it is unboxed into sinceMillis.
        Long since = (Long) o;
        BgReadingDao dao = InfinovoDb.getDatabase(presenter.getContext()).bgReadingDao();
        long sinceMillis = since;
        String transmitterId = AppPrefs.getTransmitterId(presenter.getContext());
        long startTime = AppPrefs.getSessionStartTimeMillis(presenter.getContext());
        BgReadingDaoImpl daoImpl = (BgReadingDaoImpl) dao;
        Objects.requireNonNull(daoImpl);
        d.x.i_2 query = d.x.i_2.e("SELECT * from bg_readings_table WHERE isCalibration = 0 AND value < ? AND time > ? AND time < ? AND transmitterId = ? AND startTime = ? AND isWaitShow = 0 ORDER BY time ASC",
                5);
        // Only an upper value bound is applied here, so zero and negative values still pass.
        query.i(1, 2.147483647E09);
        query.n(2, sinceMillis);
        // With Long.MAX_VALUE as the upper time, time < ? holds for every stored time except that
        // exact value, so in effect only the lower bound filters.
        query.n(3, Long.MAX_VALUE);
        if (transmitterId == null) {
            query.o(4);
        } else {
            query.q(4, transmitterId);
        }
        query.n(5, startTime);
        return d.x.l_2.a(daoImpl.__db, false, new String[]{"bg_readings_table"}, new BgReadingLoaderA(daoImpl, query));
    }

    public CalibrationReadingsQuery(CgmFragment presenter) {
        this.presenter = presenter;
    }
}
