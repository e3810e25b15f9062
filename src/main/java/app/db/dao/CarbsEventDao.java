/*
 * Declares the carbs-event storage operations: add, update, mark synced in bulk or by id, stamp
 * transmitter and start time, and read events back.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import java.util.List;

public interface CarbsEventDao {
    void markSyncedByIds(List<String> list);

    void updateEvent(PatientCarbsEvent event);

    void assignTransmitterCodeAndTimeStarted(String transmitterId, long startTime);

    Cursor getCarbs();

    void addEvent(PatientCarbsEvent event);

    void markAllSynced();

    List<PatientCarbsEvent> getUnsyncedEvents();
}
