/*
 * Records a carbohydrate entry as a patient event; getTimestamp returns timestamp and getValue
 * returns carbs.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.models.auth.event.BasePatientEvent;

/**
 * Table for hold carb info
 */
public class PatientCarbsEvent extends BasePatientEvent {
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
    /**
     * The event time comes from this field; startTime and the date strings are kept apart and not
     * read by the accessors.
     */
    public long timestamp;
    public String type;
    public String pid;
    public int mealType;
    public String mealTypeName;
    public double carbs;
    public int addOrEditOrDelFlag;
    public boolean synced;

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public EventType getType() {
        return EventType.PATIENT_CARBS;
    }

    /**
     * The reported value is the carb amount, not nearestBgValue.
     */
    @Override
    public double getValue() {
        return carbs;
    }

    /**
     * No name or snooze applies, so these return null and 0.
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
