/*
 * Declares three operations on CgmSessionModel lists: one returns LiveData, one returns g.a.g_2
 * for a transmitter ID and start time, and a void call takes those same two arguments.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import androidx.lifecycle.LiveData;
import java.util.List;

public interface DbEntityMarker {
    LiveData<List<CgmSessionModel>> getLatestSessions();

    g.a.g_2<List<CgmSessionModel>> observeOpenSessions(String transmitterId, long startTime);

    void assignTransmitterCodeAfterScan(String transmitterId, long startTime);
}
