/*
 * Closes a transmitter's open CGM session by stamping its end time; call() does it for the
 * transmitter id and session start stored in AppPrefs, while endSession takes both as arguments so
 * RemoveSensorCallable can pass its own.
 */
package app.pairing;

import android.content.Context;
import app.db.dao.CgmSessionDao;
import app.export.excel.AppPrefs;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.util.MyApplication;

// Removing the current sensor: its open session is closed (end time = now) before the transmitter is forgotten.
public final class SensorRemoval implements Callable<Object> {
    public static final SensorRemoval INSTANCE = new SensorRemoval();

    @Override
    public Object call() {
        Context context = MyApplication.instance;
        endSession(context, AppPrefs.getTransmitterId(context), AppPrefs.getSessionStartTime(context));
        return new Object();
    }

    public static void endSession(Context context, String transmitterId, long sessionStartTime) {
        CgmSessionDao dao = InfinovoDb.getDatabase(context).cgmSessionDao();
        // When no session is open for this pair, nothing is written.
        CgmSessionModel session = dao.getOpenSession(transmitterId, sessionStartTime);
        if (session != null) {
            // End time is stored in whole seconds, truncated: 5,999 ms becomes 5 s.
            session.setEndTime(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
            dao.update(session);
        }
    }
}
