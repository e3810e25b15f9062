/*
 * Data access for PatientSportsEvent records. getEventsSince takes a timestamp, transmitter id and
 * start time and returns them wrapped in g.a.g_2, getSports gives a raw Cursor, and the unsynced
 * getters pair with the markAs methods for upload.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;

import java.util.List;

public interface SportsEventDao extends BgReadingDao {
    void update(PatientSportsEvent bgReading);

    g.a.g_2<List<PatientSportsEvent>> getEventsSince(long timeStamp, String transmitterId, long startTime);

    List<PatientSportsEvent> getUnsynced();

    void markAsSynced(List<String> ids);

    void updateTransmitterCodeAndTimeStartedAfterPairing(String transmitterId, long startTime);

    void markAllAsSynced();

    List<PatientSportsEvent> getUnsyncedEvents();

    Cursor getSports();
}
