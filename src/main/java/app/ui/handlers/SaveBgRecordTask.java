/*
 * Saves a blood glucose journal record to the app database. call() builds a PatientNoCalibrationBg
 * from the given value, date and timestamp and attaches the latest sensor reading for the
 * transmitter and session start. It fills in IDs and time zones, then updates the existing record
 * when one is being edited or inserts a new one. The returned Object carries no data.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class SaveBgRecordTask implements Callable {
    public final JournalEditor owner;
    public final int glucose;
    public final String date;
    public final long timestamp;
    public final String transmitterId;
    public final long startSeconds;
    public final JournalEvent existingEvent;

    public SaveBgRecordTask(JournalEditor sqLiteDb, int editDiabetesEventPresenter, String content, long obj, String log, long createPrivateChatLifecycle, JournalEvent temp) {
        this.owner = sqLiteDb;
        this.glucose = editDiabetesEventPresenter;
        this.date = content;
        this.timestamp = obj;
        this.transmitterId = log;
        this.startSeconds = createPrivateChatLifecycle;
        this.existingEvent = temp;
    }

    @Override public final Object call() {
        JournalEditor owner = this.owner;
        int glucose = this.glucose;
        String date = this.date;
        long timestamp = this.timestamp;
        String transmitterId = this.transmitterId;
        long startSeconds = this.startSeconds;
        JournalEvent existingEvent = this.existingEvent;
        Objects.requireNonNull(owner);

        PatientNoCalibrationBg event = new PatientNoCalibrationBg();

        event.noCalibrationBgName = "bgrecord";
        // The glucose is divided by 100 to give the amount: 560 becomes 5.6.
        event.amount = glucose / 100d;
        event.date = date;
        event.timestamp = timestamp;

        // The session start is passed in milliseconds, for example 1,000 s becomes 1,000,000 ms;
        // with no reading, the nearest value is 0.0 and the session ID below is 0.
        BgReading bgReading = InfinovoDb.getDatabase(owner.host.getContext()).bgReadingDao().getLatestReading(transmitterId, TimeUnit.SECONDS.toMillis(startSeconds));
        Double bgValue = bgReading == null ? 0. : bgReading.value;

        event.nearestBgValue = bgValue;

        long createTimeMillis = System.currentTimeMillis();

        // The same timestamp feeds both the create time and the event ID, so the two match for a
        // new record.
        event.setCreateTimeMillis(createTimeMillis);

        event.id = GlucoseUnits.createEventId(owner.host.getContext(), JournalEvent.EventType.PATIENT_NO_CALIBRATION_BG, createTimeMillis);
        event.pid = GlucoseUnits.getPatientId(owner.host.getContext());
        event.type = "BGRECORDS";

        event.sessionId = bgReading == null ? 0 : bgReading.sessionId;
        event.transmitterId = transmitterId;
        event.startTime = TimeUnit.SECONDS.toMillis(startSeconds);
        event.dataTimeZone = GlucoseUnits.getTimeZone();
        // The stored value is parsed as a double, so a non-numeric preference throws
        // NumberFormatException.
        event.startTimeZone = Double.parseDouble(AppPrefs.getString2(owner.host.getContext(), "timeZone2", "236"));

        // Only an existing PatientNoCalibrationBg is edited, keeping its ID, create time and flag
        // and taking the row ID from the host; a null or differently typed event leads to an
        // insert with the fresh ID.
        if (existingEvent instanceof PatientNoCalibrationBg) {
            event.dbId = owner.host.eventDbId;
            PatientNoCalibrationBg previous = (PatientNoCalibrationBg) existingEvent;
            event.id = previous.id;
            event.setCreateTimeMillis(previous.getCreateTimeMillis());
            event.addOrEditOrDelFlag = previous.addOrEditOrDelFlag;
            // An already synced record is flagged as edited so it is synced again.
            if (previous.synced) {
                event.synced = false;
                event.addOrEditOrDelFlag = 1;
            }

            InfinovoDb.getDatabase(owner.host.getContext()).noCalibrationBgDao().updateBg(event);
        } else {

            InfinovoDb.getDatabase(owner.host.getContext()).noCalibrationBgDao().insertBg(event);
        }

        return new Object();
    }
}
