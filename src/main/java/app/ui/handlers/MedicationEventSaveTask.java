/*
 * Turns the journal editor's medication input into a PatientMedicationEvent and stores it in the
 * local database. It attaches the latest glucose reading for the transmitter, a newly generated id
 * and time-zone fields. Editing an existing PatientMedicationEvent updates that row and keeps its
 * id, creation time and change flag. Any other event, including null, leads to an insert.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class MedicationEventSaveTask implements Callable {
    public final int medicationType;
    public final long timestamp;
    public final String date;
    public final String amountText;
    /**
     * Holds seconds; it is converted to milliseconds for the reading query and for startTime.
     */
    public final long durationSeconds;
    public final String transmitterId;

    public final Context context;
    public final JournalEvent event;
    public final JournalEditor owner;

    public MedicationEventSaveTask(JournalEditor owner, String amountText, String date, long timestamp, String transmitterId, long durationSeconds, int medicationType, Context context, JournalEvent event) {
        this.owner = owner;
        this.amountText = amountText;
        this.date = date;
        this.timestamp = timestamp;
        this.transmitterId = transmitterId;
        this.durationSeconds = durationSeconds;
        this.medicationType = medicationType;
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
        int medType_I = this.medicationType;
        Context context_c = this.context;
        JournalEvent event_j = this.event;

        PatientMedicationEvent newMedEvent = new PatientMedicationEvent();

        // parseDouble rejects empty or non-numeric amounts with NumberFormatException, so nothing
        // is stored.
        double med_calorie = Double.parseDouble(valueS);
        newMedEvent.amount = med_calorie;

        newMedEvent.date = dateS;
        newMedEvent.timestamp = timestampL;

        // When no reading exists for this transmitter and millisecond start, nearestBgValue is 0.
        BgReading reading123 = InfinovoDb.getDatabase(editor.host.getContext()).bgReadingDao().getLatestReading(transIDS, TimeUnit.SECONDS.toMillis(durationL));
        newMedEvent.nearestBgValue = reading123 == null ? 0 : reading123.value;

        long currentTime = System.currentTimeMillis();
        newMedEvent.setCreateTimeMillis(currentTime);
        // A fresh id derived from the creation time; it is replaced by the original id when
        // editing.
        newMedEvent.id = GlucoseUnits.generateEventId(editor.host.getContext(), JournalEvent.EventType.PATIENT_MEDICATION, currentTime);
        newMedEvent.pid = GlucoseUnits.getPatientId(editor.host.getContext());

        newMedEvent.type = "MEDICATION";
        // Stored as text, so type 2 becomes "2".
        newMedEvent.medicationType = medType_I + "";

        String medName = "";
        // Types 0 to 3 pick one of four labels; any other type leaves the name empty.
        switch (medType_I) {
            case 0:
                medName = context_c.getResources().getString(R.string.medic_item_one);
                break;
            case 1:
                medName = context_c.getResources().getString(R.string.medic_item_two);
                break;
            case 2:
                medName = context_c.getResources().getString(R.string.medic_item_three);
                break;
            case 3:
                medName = context_c.getResources().getString(R.string.medic_item_four);
                break;
        }

        newMedEvent.medicationTypeName = medName;
        // The same label fills both the type name and the medication name.
        newMedEvent.medicationName = medName;

        newMedEvent.transmitterId = transIDS;

        newMedEvent.startTime = TimeUnit.SECONDS.toMillis(durationL);
        newMedEvent.dataTimeZone = GlucoseUnits.currentTimeZone();
        // Parsed from the saved "timeZone2" string, with "236" as the default given to getString2;
        // a non-numeric value throws.
        newMedEvent.startTimeZone = Double.parseDouble(AppPrefs.getString2(editor.host.getContext(), "timeZone2", "236"));

        if (event_j instanceof PatientMedicationEvent) {
            // The row key comes from the host's eventDbId.
            newMedEvent.dbId = editor.host.eventDbId;
            newMedEvent.id = ((PatientMedicationEvent) event_j).id;
            newMedEvent.setCreateTimeMillis(((PatientMedicationEvent) event_j).getCreateTimeMillis());
            newMedEvent.addOrEditOrDelFlag = ((PatientMedicationEvent) event_j).addOrEditOrDelFlag;
            // Editing a synced entry turns synced off and sets the flag to 1; an unsynced entry
            // keeps the flag copied above.
            if (((PatientMedicationEvent) event_j).synced) {
                newMedEvent.synced = false;
                newMedEvent.addOrEditOrDelFlag = 1;
            }
            InfinovoDb.getDatabase(editor.host.getContext()).medicationEventDao().updateEvent(newMedEvent);
        } else {
            InfinovoDb.getDatabase(editor.host.getContext()).medicationEventDao().addEvent(newMedEvent);
        }

        return new Object();
    }
}
