/*
 * Maps a day to a database-backed result holding that day's rows from no_calibration_bg_events for
 * the current session, read from the AppPrefs transmitter id and start time. Rows with
 * addOrEditOrDelFlag 2 are left out. Results are ordered by timestamp and loaded through
 * PatientNoCalibrationBgLoader.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.NoCalibrationBgDao;
import app.db.dao.NoCalibrationBgDaoImpl;
import app.db.dao.PatientNoCalibrationBgLoader;
import app.export.excel.AppPrefs;

import java.util.Objects;

import org.joda.time.DateTime;

public final class NoCalibrationEventsQuery implements g.a.r.j_2 {
    public final LogBookFragment logBookFragment;

    @Override
    public final Object apply(Object o) {
        LogBookFragment logBookFragment = this.logBookFragment;
        DateTime day = (DateTime) o;
        NoCalibrationBgDao dao = InfinovoDb.getDatabase(logBookFragment.getContext()).noCalibrationBgDao();
        long from = day.withTimeAtStartOfDay().getMillis();
        // The SQL uses timestamp >= from and timestamp < to. Midnight is included, but anything
        // from 23:59:59.000 onward is not.
        long to = day.withTime(23, 59, 59, 0).getMillis();
        String transmitterId = AppPrefs.getTransmitterId(logBookFragment.getContext());
        long startTime = AppPrefs.getSessionStartTimeMillis(logBookFragment.getContext());
        NoCalibrationBgDaoImpl daoImpl = (NoCalibrationBgDaoImpl) dao;
        Objects.requireNonNull(daoImpl);
        // The 4 equals the number of ? placeholders, matching indexes 1 to 4 below.
        d.x.i_2 query = d.x.i_2.e("SELECT * FROM no_calibration_bg_events WHERE timestamp >= ? AND timestamp < ? AND transmitterId = ? AND startTime = ? AND addOrEditOrDelFlag <> 2 ORDER BY timestamp ASC",
                4);
        query.n(1, from);
        query.n(2, to);
        // A missing transmitter id takes a separate call from the string case.
        if (transmitterId == null) {
            query.o(3);
        } else {
            query.q(3, transmitterId);
        }
        query.n(4, startTime);
        return d.x.l_2.a(daoImpl.__db, false, new String[]{"no_calibration_bg_events"}, new PatientNoCalibrationBgLoader(daoImpl, query));
    }

    public NoCalibrationEventsQuery(LogBookFragment logBookFragment) {
        this.logBookFragment = logBookFragment;
    }
}
