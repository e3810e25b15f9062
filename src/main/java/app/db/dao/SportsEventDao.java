package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;

import java.util.List;

public interface SportsEventDao extends BgReadingDao {
    void update(PatientSportsEvent bgReading);

    g.a.g_2<List<PatientSportsEvent>> getEventsSince(long timeStamp, String transmitterId, long startTime);

    List<PatientSportsEvent> getUnsynced();

    void markAsSynced(List<String> ids);
}
