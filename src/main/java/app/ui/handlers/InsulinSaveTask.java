/*
 * Turns an insulin entry from the journal editor into a PatientInsulinEvent and writes it to the
 * local database. It parses the amount and attaches the latest glucose value for the sensor
 * session. It fills in the id, patient, type name and time-zone fields, then updates the event
 * being edited or inserts a new one. The queries in call run synchronously, and the returned
 * object carries no data.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class InsulinSaveTask implements Callable {
    public final JournalEditor editor;
    public final String value;
    public final String date;
    public final long timestamp;
    public final String transmitterId;
    public final long startTime;
    public final int insulinType;
    public final Context context;
    public final JournalEvent event;

    @Override
    public final Object call() {
        JournalEditor editor = this.editor;
        String valueText = this.value;
        String date = this.date;
        long timestamp = this.timestamp;
        String transmitterId = this.transmitterId;
        long startTime = this.startTime;
        int insulinType = this.insulinType;
        Context context = this.context;
        JournalEvent event = this.event;
        PatientInsulinEvent insulin = new PatientInsulinEvent();
        // parseDouble throws NumberFormatException for empty or non-numeric text and
        // NullPointerException for null, in which case nothing is saved.
        insulin.value = Double.parseDouble(valueText);
        insulin.date = date;
        insulin.timestamp = timestamp;
        // startTime is in seconds and is converted to milliseconds for the query. When no reading
        // is found, nearestBgValue is 0.
        BgReading bg = InfinovoDb.getDatabase(editor.owner.getContext()).bgReadingDao().getLatestReading(transmitterId, TimeUnit.SECONDS.toMillis(startTime));
        insulin.nearestBgValue = bg == null ? 0 : bg.value;
        // One timestamp feeds both the creation time and the generated event id, so the two match
        // for a new event.
        long time = System.currentTimeMillis();
        insulin.setCreateTimeMillis(time);
        insulin.id = GlucoseUnits.createEventId(editor.owner.getContext(), JournalEvent.EventType.PATIENT_INSULIN, time);
        insulin.pid = GlucoseUnits.getPatientId(editor.owner.getContext());
        insulin.type = "INSULIN";
        // The type is stored as decimal text; for example, 3 becomes "3".
        insulin.insulinType = insulinType + "";
        String insulinName = "";
        // Types 0 to 6 map to the seven yid_item strings in order; for example, type 2 gets
        // yid_item_three. Any other number leaves the name empty while the numeric type is still
        // stored.
        switch (insulinType) {
            case 0:
                insulinName = context.getResources().getString(R.string.yid_item_one);
                break;
            case 1:
                insulinName = context.getResources().getString(R.string.yid_item_two);
                break;
            case 2:
                insulinName = context.getResources().getString(R.string.yid_item_three);
                break;
            case 3:
                insulinName = context.getResources().getString(R.string.yid_item_four);
                break;
            case 4:
                insulinName = context.getResources().getString(R.string.yid_item_five);
                break;
            case 5:
                insulinName = context.getResources().getString(R.string.yid_item_six);
                break;
            case 6:
                insulinName = context.getResources().getString(R.string.yid_item_seven);
                break;
        }
        insulin.insulinTypeName = insulinName;
        insulin.transmitterId = transmitterId;
        // Uses the same seconds-to-milliseconds conversion as the query; for example, 90 becomes
        // 90000.
        insulin.startTime = TimeUnit.SECONDS.toMillis(startTime);
        insulin.dataTimeZone = GlucoseUnits.getTimeZoneOffset();
        // The stored timeZone2 text is parsed as a double, with "236" used when the preference is
        // unset. A non-numeric stored value throws here.
        insulin.startTimeZone = Double.parseDouble(AppPrefs.getString2(editor.owner.getContext(), "timeZone2", "236"));
        // When editing an existing insulin event, the row id from the editor's owner and the
        // event's own id and creation time replace the fresh values set above. The update
        // therefore targets the same record, and the fresh id and time apply only to inserts.
        if (event instanceof PatientInsulinEvent) {
            insulin.dbId = editor.owner.eventDbId;
            insulin.id = ((PatientInsulinEvent) event).id;
            insulin.setCreateTimeMillis(((PatientInsulinEvent) event).getCreateTimeMillis());
            // An event that was already synced is marked unsynced with addOrEditOrDelFlag 1. An
            // unsynced one keeps the new object's default values for those fields.
            if (((PatientInsulinEvent) event).synced) {
                insulin.synced = false;
                insulin.addOrEditOrDelFlag = 1;
            }
            InfinovoDb.getDatabase(editor.owner.getContext()).insulinEventDao().update(insulin);
        } else {
            InfinovoDb.getDatabase(editor.owner.getContext()).insulinEventDao().insert(insulin);
        }

        return new Object();
    }

    public InsulinSaveTask(JournalEditor editor, String value, String date, long timestamp, String transmitterId, long startTime, int insulinType, Context context, JournalEvent event) {
        this.editor = editor;
        this.value = value;
        this.date = date;
        this.timestamp = timestamp;
        this.transmitterId = transmitterId;
        this.startTime = startTime;
        this.insulinType = insulinType;
        this.context = context;
        this.event = event;
    }
}
