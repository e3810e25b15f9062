/*
 * Declares the insert, update, sync-marking and read operations that MedicationEventDaoImpl runs
 * on stored PatientMedicationEvent records, including a raw Cursor over every row.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import java.util.List;

public interface MedicationEventDao {
    void markSyncedByIds(List<String> ids);

    void updateEvent(PatientMedicationEvent event);

    void updateTransmitterCodeAndTimeStartedAfterPairing(String transmitterId, long startTime);

    Cursor getMedications();

    void addEvent(PatientMedicationEvent event);

    void markAllSynced();

    List<PatientMedicationEvent> getUnsyncedEvents();
}
