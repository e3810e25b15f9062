/*
 * Builds a PatientCarbsEvent from the journal editor's input and writes it to the local database.
 * The entry carries the nearest glucose reading for its transmitter, a freshly generated event id
 * and time-zone data. When the event being edited is already a PatientCarbsEvent, the row is
 * updated and keeps its id, creation time and change flag. Otherwise, including when the event is
 * null, a new row is added.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class CarbsEventSaveTask implements Callable {
    public final int mealType;
    public final long timestamp;
    /**
     * Holds seconds; it is converted to milliseconds both for the reading lookup and for
     * startTime.
     */
    public final long durationSeconds;
    public final String amountText;
    public final String transmitterId;

    public final String date;
    public final Context context;
    public final JournalEvent event;
    public final JournalEditor owner;

    public CarbsEventSaveTask(JournalEditor owner, String amountText, String date, long timestamp, String transmitterId, long durationSeconds, int mealType, Context context, JournalEvent event) {
        this.owner = owner;
        this.amountText = amountText;
        this.date = date;
        this.timestamp = timestamp;
        this.transmitterId = transmitterId;
        this.durationSeconds = durationSeconds;
        this.mealType = mealType;
        this.context = context;
        this.event = event;
    }

    @Override
    public final Object call() {
        JournalEditor editor = this.owner;
        String valueS = this.amountText;
        String dateS = this.date;
        long timestampL = this.timestamp;
        String transIDS = this.transmitterId;
        long durationL = this.durationSeconds;
        int mealType_I = this.mealType;
        Context context_c = this.context;
        JournalEvent event_j = this.event;

        PatientCarbsEvent newCarbsEvent = new PatientCarbsEvent();

        // Empty or non-numeric amount text throws NumberFormatException here, before anything is
        // written.
        double carbs = Double.parseDouble(valueS);
        newCarbsEvent.carbs = carbs;
        newCarbsEvent.date = dateS;
        newCarbsEvent.timestamp = timestampL;

        // The lookup uses the transmitter id and the start time in milliseconds; when no reading
        // is found, nearestBgValue is 0.
        BgReading reading123 = InfinovoDb.getDatabase(editor.host.getContext()).bgReadingDao().getLatestReading(transIDS, TimeUnit.SECONDS.toMillis(durationL));
        newCarbsEvent.nearestBgValue = reading123 == null ? 0 : reading123.value;

        long currentTime = System.currentTimeMillis();

        newCarbsEvent.setCreateTimeMillis(currentTime);
        // The generated id is based on the creation time; the edit path below replaces it with the
        // original id.
        newCarbsEvent.id = GlucoseUnits.generateEventId(editor.host.getContext(), JournalEvent.EventType.PATIENT_CARBS, currentTime);
        newCarbsEvent.pid = GlucoseUnits.getPatientId(editor.host.getContext());

        newCarbsEvent.type = "CARBS";
        newCarbsEvent.mealType = mealType_I;


        String mealName = "";
        // Meal types 0 to 3 map to the four food labels; any other value stores an empty name but
        // still keeps mealType.
        switch (mealType_I) {
            case 0:
                mealName = context_c.getResources().getString(R.string.food_item_one);
                break;
            case 1:
                mealName = context_c.getResources().getString(R.string.food_item_two);
                break;
            case 2:
                mealName = context_c.getResources().getString(R.string.food_item_three);
                break;
            case 3:
                mealName = context_c.getResources().getString(R.string.food_item_four);
                break;
        }

        newCarbsEvent.mealTypeName = mealName;
        newCarbsEvent.transmitterId = transIDS;

        // Example: 1,700,000 seconds become 1,700,000,000 ms.
        newCarbsEvent.startTime = TimeUnit.SECONDS.toMillis(durationL);
        newCarbsEvent.dataTimeZone = GlucoseUnits.currentTimeZone();
        // The saved "timeZone2" text is parsed as a number, with "236" as the fallback passed to
        // getString2; non-numeric text would throw.
        newCarbsEvent.startTimeZone = Double.parseDouble(AppPrefs.getString2(editor.host.getContext(), "timeZone2", "236"));

        if (event_j instanceof PatientCarbsEvent) {
            // dbId is taken from the host's eventDbId, not from the event itself.
            newCarbsEvent.dbId = editor.host.eventDbId;
            newCarbsEvent.id = ((PatientCarbsEvent) event_j).id;
            newCarbsEvent.setCreateTimeMillis(((PatientCarbsEvent) event_j).getCreateTimeMillis());
            newCarbsEvent.addOrEditOrDelFlag = ((PatientCarbsEvent) event_j).addOrEditOrDelFlag;
            // Editing an entry that was already synced marks it unsynced and sets its flag to 1;
            // an unsynced entry keeps the flag copied above.
            if (((PatientCarbsEvent) event_j).synced) {
                newCarbsEvent.synced = false;
                newCarbsEvent.addOrEditOrDelFlag = 1;
            }
            InfinovoDb.getDatabase(editor.host.getContext()).carbsEventDao().updateEvent(newCarbsEvent);
        } else {
            InfinovoDb.getDatabase(editor.host.getContext()).carbsEventDao().addEvent(newCarbsEvent);
        }

        return new Object();
    }
}
