/*
 * Maps a day, given as a Joda DateTime, to a database-backed result holding that day's glucose
 * readings for the current sensor session. The session is identified by the transmitter id and
 * session start time saved in AppPrefs. Calibration rows and rows flagged isWaitShow are left out,
 * and results come back ascending by time. The result is built from the DAO's database, the
 * bg_readings_table name and a LogBgReadingLoader.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.BgReadingDao;
import app.db.dao.BgReadingDaoImpl;
import app.db.dao.LogBgReadingLoader;
import app.export.excel.AppPrefs;

import java.util.Objects;

import org.joda.time.DateTime;

public final class BgReadingsQuery implements g.a.r.j_2 {
    public final LogBookFragment logBookFragment;

    @Override
    public final Object apply(Object o) {
        LogBookFragment logBookFragment = this.logBookFragment;
        DateTime day = (DateTime) o;
        BgReadingDao dao = InfinovoDb.getDatabase(logBookFragment.getContext()).bgReadingDao();
        long from = day.withTimeAtStartOfDay().getMillis();
        // Because the SQL uses strict time > and time < tests, a reading stamped exactly at
        // midnight, or at or after 23:59:59.000, is not returned.
        long to = day.withTime(23, 59, 59, 0).getMillis();
        String transmitterId = AppPrefs.getTransmitterId(logBookFragment.getContext());
        long startTime = AppPrefs.getSessionStartTimeMillis(logBookFragment.getContext());
        BgReadingDaoImpl daoImpl = (BgReadingDaoImpl) dao;
        Objects.requireNonNull(daoImpl);
        // The 6 equals the number of ? placeholders in the SQL, and the indexes 1 to 6 below
        // follow their order, so a new condition needs both updated.
        d.x.i_2 query = d.x.i_2.e("SELECT time,value,timeString,idWithinSession,isCalibration,isAbnormal from bg_readings_table WHERE isCalibration = 0 AND value > ?  AND value < ? AND time > ? AND time < ? AND transmitterId = ? AND startTime = ? AND isWaitShow = 0 ORDER BY time ASC",
                6);
        query.i(1, 0.0);
        // The value bounds 0.0 and 2.147483647E09 (Integer.MAX_VALUE as a double) leave out zero
        // and negative readings.
        query.i(2, 2.147483647E09);
        query.n(3, from);
        query.n(4, to);
        // A missing transmitter id takes a separate call from the string case.
        if (transmitterId == null) {
            query.o(5);
        } else {
            query.q(5, transmitterId);
        }
        query.n(6, startTime);
        return d.x.l_2.a(daoImpl.__db, false, new String[]{"bg_readings_table"}, new LogBgReadingLoader(daoImpl, query));
    }

    public BgReadingsQuery(LogBookFragment logBookFragment) {
        this.logBookFragment = logBookFragment;
    }
}
