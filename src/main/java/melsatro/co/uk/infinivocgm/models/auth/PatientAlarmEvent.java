/*
 * Records one alarm as a patient event, passing timestamp, bgReading and snoozeDuration through
 * the event accessors; the other fields track snooze, dismissal, sync and session state.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.models.auth.event.BasePatientEvent;

/**
 * Table for hold alarm info
 */
public class PatientAlarmEvent extends BasePatientEvent {
    /**
     * Codes for alarmType, which defaults to 0 and so reads as ALARM_LOW until set.
     */
    public static final int ALARM_LOW = 0;
    public static final int ALERT_LOW = 1;
    public static final int ALERT_HIGH = 2;
    public static final int ALARM_SENSOR_ERROR = 3;

    public String id;
    public long timestamp;
    public double bgReading;
    public int alarmType;
    public String pid;
    public long snoozeTime;
    public long snoozeDuration;
    public long alarmHappenTime;
    public boolean isSnoozed;
    public boolean isDismissed;
    public boolean synced;
    public int sessionId;
    public double dataTimeZone;
    public String date;
    public String dateStr;
    public boolean isHistory;
    public long startTime;
    public double startTimeZone;
    public int dbId;
    public String transmitterId;
    public boolean isAlarmed;

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public EventType getType() {
        return EventType.PATIENT_ALARM;
    }

    /**
     * The event value is the glucose reading at the alarm, not the alarm type.
     */
    @Override
    public double getValue() {
        return bgReading;
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * Unlike the other patient events here, returns the stored snoozeDuration instead of 0.
     */
    @Override
    public long getSnoozeDuration() {
        return snoozeDuration;
    }
}
