/*
 * Removes a no-calibration blood glucose entry picked in the log book. An entry that is already
 * synced is kept in the table: it is marked unsynced with addOrEditOrDelFlag 2 and updated. An
 * entry that was never synced is deleted from the table by its dbId. The passed JournalEvent must
 * be a PatientNoCalibrationBg, or the cast in call throws ClassCastException.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import androidx.fragment.app.Fragment;

import app.db.dao.NoCalibrationBgDao;
import app.db.dao.NoCalibrationBgDaoImpl;

import java.util.concurrent.Callable;

public final class BgEventSaveTask implements Callable {
    public final LogBookFragment fragment;
    public final JournalEvent event;

    public BgEventSaveTask(LogBookFragment logBookFragment, JournalEvent journalEvent) {
        this.fragment = logBookFragment;
        this.event = journalEvent;
    }

    @Override
    public final Object call() {
        Fragment fragment = this.fragment;
        PatientNoCalibrationBg bg = (PatientNoCalibrationBg) event;
        if (bg.synced) {
            // synced entries are flagged and updated, unsynced ones are deleted by dbId
            bg.synced = false;
            bg.addOrEditOrDelFlag = 2;
            ((NoCalibrationBgDaoImpl) InfinovoDb.getInstance(fragment.getContext()).noCalibrationBgDao()).update(bg);
        } else {
            NoCalibrationBgDao dao = InfinovoDb.getInstance(fragment.getContext()).noCalibrationBgDao();
            int dbId = bg.dbId;
            NoCalibrationBgDaoImpl daoImpl = (NoCalibrationBgDaoImpl) dao;
            daoImpl.database.b();
            d.z.a.f.f_2 statement = daoImpl.deleteByIdStatement.a();
            // dbId is bound as parameter 1 of the shared delete statement.
            statement.c.bindLong(1, dbId);
            daoImpl.database.c();
            // The finally block runs even when the delete throws. Afterwards the shared
            // statement's a_4 is set to false only if the statement obtained above is that
            // object's c.
            try {
                statement.a();
                daoImpl.database.l();
            } finally {
                daoImpl.database.g();
                d.x.n_2 sharedStatement = daoImpl.deleteByIdStatement;
                if (statement == sharedStatement.c) {
                    sharedStatement.a_4.set(false);
                }
            }
        }
        return new Object();
    }
}
