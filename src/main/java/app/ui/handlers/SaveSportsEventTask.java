/*
 * Saves an exercise journal event to the app database. call() parses the step count and builds a
 * PatientSportsEvent with the date, the timestamp and the latest sensor reading for the
 * transmitter and session start. It adds IDs, sport type and time zones, then updates the edited
 * event or inserts a new one. Sport names come from the passed context, while database access uses
 * the host fragment's context. The returned Object carries no data.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;

import android.content.Context;

import app.db.dao.SportsEventDaoImpl;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import com.infinovo.androidmixp3share.R;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class SaveSportsEventTask implements Callable {
    public final JournalEditor owner;
    public final String steps;
    public final String date;
    public final long timestamp;
    public final String transmitterId;
    public final long startSeconds;
    public final int sportTypeIndex;
    public final Context context;
    public final JournalEvent existingEvent;

    public SaveSportsEventTask(JournalEditor sqLiteDb, String editDiabetesEventPresenter, String content, long obj, String log, long createPrivateChatLifecycle, int doSomething, Context transformAndRespond, JournalEvent str) {
        this.owner = sqLiteDb;
        this.steps = editDiabetesEventPresenter;
        this.date = content;
        this.timestamp = obj;
        this.transmitterId = log;
        this.startSeconds = createPrivateChatLifecycle;
        this.sportTypeIndex = doSomething;
        this.context = transformAndRespond;
        this.existingEvent = str;
    }


    @Override public final Object call() {
        JournalEditor owner = this.owner;
        String steps = this.steps;
        String date = this.date;
        long timestamp = this.timestamp;
        String transmitterId = this.transmitterId;
        long startSeconds = this.startSeconds;
        int sportTypeIndex = this.sportTypeIndex;
        Context context = this.context;
        JournalEvent existingEvent = this.existingEvent;
        Objects.requireNonNull(owner);

        // Steps are parsed as a double then truncated: "1234.7" gives 1234; empty or non-numeric
        // text throws NumberFormatException before anything is saved.
        Double amount = Double.parseDouble(steps);

        PatientSportsEvent event = new PatientSportsEvent();

        event.steps = amount.intValue();
        event.date = date;
        event.timestamp = timestamp;

        // With no reading, the nearest value is 0.0; the session start goes in as milliseconds,
        // for example 1,000 s as 1,000,000 ms.
        BgReading bgReading = InfinovoDb.getDatabase(owner.host.getContext()).bgReadingDao().getLatestReading(transmitterId, TimeUnit.SECONDS.toMillis(startSeconds));
        Double bgValue = bgReading == null ? 0.0 : bgReading.value;

        event.nearestBgValue = bgValue;

        long createTimeMillis = System.currentTimeMillis();

        // One timestamp feeds both the create time and the new event ID.
        event.setCreateTimeMillis(createTimeMillis);

        event.id = GlucoseUnits.createEventId(owner.host.getContext(), JournalEvent.EventType.PATIENT_SPORTS, createTimeMillis);
        event.pid = GlucoseUnits.getPatientId(owner.host.getContext());
        event.type = "SPORTS";

        // The type is stored as the index text, so 2 becomes "2"; indices 0 to 3 map to the four
        // sport strings, and any other index leaves the name empty.
        event.sportType = sportTypeIndex + "";
        String name = "";
        switch (sportTypeIndex) {
            case 0:
                name = context.getResources().getString(R.string.sport_item_one);
                break;
            case 1:
                name = context.getResources().getString(R.string.sport_item_two);
                break;
            case 2:
                name = context.getResources().getString(R.string.sport_item_three);
                break;
            case 3:
                name = context.getResources().getString(R.string.sport_item_four);
                break;

        }
        event.sportTypeName = name;
        event.transmitterId = transmitterId;
        event.startTime = TimeUnit.SECONDS.toMillis(startSeconds);
        event.dataTimeZone = GlucoseUnits.getTimeZone();
        // A non-numeric stored time zone throws NumberFormatException from parseDouble.
        event.startTimeZone = Double.parseDouble(AppPrefs.getString2(owner.host.getContext(), "timeZone2", "236"));

        // Only an existing PatientSportsEvent is edited: it keeps its ID, create time and flag and
        // takes its row ID from the host. Otherwise, including when existingEvent is null, the new
        // event is inserted with the fresh ID.
        if (existingEvent instanceof PatientSportsEvent) {
            event.dbId = owner.host.eventDbId;
            PatientSportsEvent previous = (PatientSportsEvent) existingEvent;
            event.id = previous.id;
            event.setCreateTimeMillis(previous.getCreateTimeMillis());
            event.addOrEditOrDelFlag = previous.addOrEditOrDelFlag;
            // An already synced event is flagged as edited so it is synced again.
            if (previous.synced) {
                event.synced = false;
                event.addOrEditOrDelFlag = 1;
            }


            ((SportsEventDaoImpl) InfinovoDb.getDatabase(owner.host.getContext()).sportsEventDao()).update(event);
        } else {

            ((SportsEventDaoImpl) InfinovoDb.getDatabase(owner.host.getContext()).sportsEventDao()).insert(event);
        }

        return new Object();
    }
}
