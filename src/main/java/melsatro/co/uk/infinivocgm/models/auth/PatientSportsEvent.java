/*
 * Records a sports entry as a patient event; getTimestamp returns timestamp and getValue returns
 * the step count.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.models.auth.event.BasePatientEvent;

/**
 * Table to record sports info
 */
public class PatientSportsEvent extends BasePatientEvent {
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
    public String sportType;
    public String sportTypeName;
    public int steps;
    public int addOrEditOrDelFlag;
    public boolean synced;


    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public EventType getType() {
        return EventType.PATIENT_SPORTS;
    }

    /**
     * steps is an int widened to double, so 4500 steps reports 4500.0.
     */
    @Override
    public double getValue() {
        return steps;
    }

    /**
     * No name or snooze applies, so these return null and 0, even though a sport type name is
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
