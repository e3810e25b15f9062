/*
 * Removes one insulin journal entry from the local Room database when run as a Callable. An entry
 * already marked synced is kept, and is written back with synced cleared and addOrEditOrDelFlag
 * set to 2. An unsynced entry is deleted outright by its dbId.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.db.dao.InsulinEventDaoImpl;

import java.util.concurrent.Callable;

public final class DeleteInsulinEventTask  implements Callable {

    public final LogBookFragment fragment;
    public final JournalEvent event;

    public DeleteInsulinEventTask(LogBookFragment fragment, JournalEvent event) {

        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public final Object call() {
        LogBookFragment logBookFragment = this.fragment;
        JournalEvent journalEvent = this.event;
        // The JournalEvent passed in must be a PatientInsulinEvent, or this cast throws
        // ClassCastException before anything is written.
        PatientInsulinEvent ev = (PatientInsulinEvent) journalEvent;
        if (ev.synced) {

            // synced events are only flagged for deletion on the server
            ev.synced = false;
            ev.addOrEditOrDelFlag = 2;
            ((InsulinEventDaoImpl) InfinovoDb.getDatabase(logBookFragment.getContext()).insulinEventDao()).update(ev);

        } else {

            ((InsulinEventDaoImpl) InfinovoDb.getDatabase(logBookFragment.getContext()).insulinEventDao()).del(ev.dbId);
        }

        // The returned Object carries no data, so callers get a non-null result from either
        // branch.
        return new Object();
    }
}
