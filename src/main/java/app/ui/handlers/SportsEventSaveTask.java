/*
 * Removes a sports entry selected in the log book. If the entry was synced, it stays in the table,
 * is marked unsynced with addOrEditOrDelFlag 2 and is saved with update. If not, its row is
 * deleted by dbId through the DAO's delete statement. call needs the JournalEvent to be a
 * PatientSportsEvent and otherwise throws ClassCastException.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import androidx.fragment.app.Fragment;

import app.db.dao.SportsEventDao;
import app.db.dao.SportsEventDaoImpl;

import java.util.concurrent.Callable;

public final class SportsEventSaveTask implements Callable {
    public final LogBookFragment fragment;
    public final JournalEvent event;

    public SportsEventSaveTask(LogBookFragment logBookFragment, JournalEvent journalEvent) {
        this.fragment = logBookFragment;
        this.event = journalEvent;
    }

    @Override
    public final Object call() {
        Fragment fragment = this.fragment;
        PatientSportsEvent sportsEvent = (PatientSportsEvent) event;
        if (sportsEvent.synced) {
            // synced entries are flagged and updated, unsynced ones are deleted by dbId
            sportsEvent.synced = false;
            sportsEvent.addOrEditOrDelFlag = 2;
            ((SportsEventDaoImpl) InfinovoDb.getInstance(fragment.getContext()).sportsEventDao()).update(sportsEvent);
        } else {
            SportsEventDao dao = InfinovoDb.getInstance(fragment.getContext()).sportsEventDao();
            int dbId = sportsEvent.dbId;
            SportsEventDaoImpl daoImpl = (SportsEventDaoImpl) dao;
            daoImpl.database.b();
            d.z.a.f.f_2 statement = daoImpl.deleteByIdStatement.a();
            // dbId fills parameter 1 of the delete statement.
            statement.c.bindLong(1, dbId);
            daoImpl.database.c();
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
