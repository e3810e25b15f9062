/*
 * Records a medication entry as a patient event; getTimestamp returns timestamp, getValue returns
 * amount and getName returns medicationName.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.models.auth.event.BasePatientEvent;

/**
 * Table to record medication info
 */
public class PatientMedicationEvent extends BasePatientEvent {
    public double nearestBgValue;
    public int sessionId;
    public double dataTimeZone;
    public String date;
    public String dateStr;
    public long startTime;
    public double startTimeZone;
    public int dbId;
    public String transmitterId;

    public String id;
    public long timestamp;
    public String type;
    public String pid;
    public String medicationName;
    public String medicationType;
    public String medicationTypeName;
    public double amount;
    public int addOrEditOrDelFlag;
    public boolean synced;

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public EventType getType() {
        return EventType.PATIENT_MEDICATION;
    }

    /**
     * Reports amount as the value, not nearestBgValue.
     */
    @Override
    public double getValue() {
        return amount;
    }

    /**
     * The only patient event here whose getName returns a stored field; it is null until
     * medicationName is set.
     */
    @Override
    public String getName() {
        return medicationName;
    }

    /**
     * No snooze applies to a medication entry, so this is always 0.
     */
    @Override
    public long getSnoozeDuration() {
        return 0;
    }
}
