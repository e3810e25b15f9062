/*
 * Removes a medication entry chosen in the log book. A synced entry stays in the table: it is set
 * unsynced with addOrEditOrDelFlag 2 and updated. An unsynced entry is deleted by dbId through the
 * DAO's shared delete statement. The JournalEvent given must be a PatientMedicationEvent, else
 * call throws ClassCastException. The flow matches the blood glucose and sports save tasks in this
 * package.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.LogBookFragment;
import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import androidx.fragment.app.Fragment;

import app.db.dao.MedicationEventDao;
import app.db.dao.MedicationEventDaoImpl;

import java.util.concurrent.Callable;

public final class MedicationEventSaveTask2 implements Callable {
    public final LogBookFragment fragment;
    public final JournalEvent event;

    public MedicationEventSaveTask2(LogBookFragment logBookFragment, JournalEvent journalEvent) {
        this.fragment = logBookFragment;
        this.event = journalEvent;
    }

    @Override
    public final Object call() {
        Fragment fragment = this.fragment;
        PatientMedicationEvent medicationEvent = (PatientMedicationEvent) event;
        if (medicationEvent.synced) {
            // synced entries are flagged and updated, unsynced ones are deleted by dbId
            medicationEvent.synced = false;
            medicationEvent.addOrEditOrDelFlag = 2;
            ((MedicationEventDaoImpl) InfinovoDb.getInstance(fragment.getContext()).medicationEventDao()).update(medicationEvent);
        } else {
            MedicationEventDao dao = InfinovoDb.getInstance(fragment.getContext()).medicationEventDao();
            int dbId = medicationEvent.dbId;
            MedicationEventDaoImpl daoImpl = (MedicationEventDaoImpl) dao;
            daoImpl.database.b();
            d.z.a.f.f_2 statement = daoImpl.deleteByIdStatement.a();
            // dbId is bound as parameter 1 of the delete statement.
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
