/*
 * Background task that removes one carbs event from the journal, choosing a soft or a hard delete
 * by the event's synced flag. The JournalEvent passed in must be a PatientCarbsEvent, or the cast
 * throws ClassCastException before any database work.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.CarbsEventDao;
import app.db.dao.CarbsEventDaoImpl;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CarbsEventUpdateTask implements Callable {
    public final LogBookFragment logBookFragment;
    public final JournalEvent journalEvent;

    @Override
    public final Object call() {
        LogBookFragment logBookFragment = this.logBookFragment;
        JournalEvent journalEvent = this.journalEvent;
        Objects.requireNonNull(logBookFragment);
        PatientCarbsEvent event = (PatientCarbsEvent) journalEvent;
        if (event.synced) {
            // already on the server: mark as deleted so the next sync removes it there
            event.synced = false;
            // Flag 2 marks a deletion. The update keeps the row, so it stays in the table until
            // the server side has been told.
            event.addOrEditOrDelFlag = 2;
            ((CarbsEventDaoImpl) InfinovoDb.getDatabase(logBookFragment.getContext()).carbsEventDao()).updateEvent(event);
        } else {
            // never synced: delete the local row by its id
            CarbsEventDao dao = InfinovoDb.getDatabase(logBookFragment.getContext()).carbsEventDao();
            // Only dbId identifies the row here, so an event whose dbId does not match a stored
            // row deletes nothing.
            int dbId = event.dbId;
            CarbsEventDaoImpl daoImpl = (CarbsEventDaoImpl) dao;
            daoImpl.__db.b();
            d.z.a.f.f_2 statement = daoImpl.__preparedStmtOfDeleteEvent.a();
            // bindLong places dbId at parameter index 1 of the prepared delete statement taken
            // from the DAO.
            statement.c.bindLong(1, dbId);
            daoImpl.__db.c();
            // The finally block runs even if the delete throws, so the cleanup below always
            // happens.
            try {
                statement.a();
                daoImpl.__db.l();
            } finally {
                daoImpl.__db.g();
                d.x.n_2 sharedStatement = daoImpl.__preparedStmtOfDeleteEvent;
                // a_4 is set to false only when the statement used is the DAO's shared one,
                // compared by reference.
                if (statement == sharedStatement.c) {
                    sharedStatement.a_4.set(false);
                }
            }
        }
        // The returned Object carries no data; it only signals completion.
        return new Object();
    }

    public CarbsEventUpdateTask(LogBookFragment logBookFragment, JournalEvent journalEvent) {
        this.logBookFragment = logBookFragment;
        this.journalEvent = journalEvent;
    }
}
