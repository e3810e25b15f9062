/*
 * Loads the active alarm events for the current transmitter and session start, and clears the
 * snooze of those whose type is alarmType. The changed events are written back in one batch and
 * returned, so ResumeAlarmResultConsumer can log their count.
 */
package app.ui.handlers;

import android.content.Context;
import app.db.dao.PatientAlarmEventDao;
import app.export.excel.AppPrefs;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

// Resumes the snoozed alarms of one type in the current session: their snooze ends now.
public final class ResumeAlarmCallable implements Callable<Object> {
    public final CgmFragment fragment;
    public final int alarmType;

    public ResumeAlarmCallable(CgmFragment fragment, int alarmType) {
        this.fragment = fragment;
        this.alarmType = alarmType;
    }

    @Override
    public Object call() {
        Context context = fragment.getContext();
        PatientAlarmEventDao dao = InfinovoDb.getDatabase(context).alarmEventDao();
        List<PatientAlarmEvent> resumed = new ArrayList<>();
        for (PatientAlarmEvent event : dao.getActiveAlarms(AppPrefs.getTransmitterId(context), AppPrefs.getSessionStartTimeMillis(context))) {
            // Only events with a positive snoozeTime are changed; an event with snoozeTime 0 is
            // not snoozed and stays out of the update.
            if (event.alarmType == alarmType && event.snoozeTime > 0) {
                event.snoozeTime = 0;
                event.isSnoozed = false;
                resumed.add(event);
            }
        }
        // An empty batch is never sent to the DAO, but the empty list is still returned.
        if (!resumed.isEmpty()) {
            dao.updateAlarms(resumed);
        }
        return resumed;
    }
}
