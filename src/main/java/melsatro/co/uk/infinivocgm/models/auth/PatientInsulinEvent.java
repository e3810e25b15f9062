/*
 * Records an insulin entry as a patient event; getTimestamp returns timestamp and getValue returns
 * the dose in value.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.models.auth.event.BasePatientEvent;

/**
 * Table to record insulin info
 */
public class PatientInsulinEvent extends BasePatientEvent {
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
    public String insulinType;
    public String insulinTypeName;
    public double value;
    public int addOrEditOrDelFlag;
    public boolean synced;

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public EventType getType() {
        return EventType.PATIENT_INSULIN;
    }

    /**
     * Only the dose is reported; insulinType and insulinTypeName do not reach the event accessors.
     */
    @Override
    public double getValue() {
        return value;
    }

    /**
     * No name or snooze applies, so these return null and 0, even though an insulin type name is
     * stored.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public long getSnoozeDuration() {
        return 0;
    }
}
