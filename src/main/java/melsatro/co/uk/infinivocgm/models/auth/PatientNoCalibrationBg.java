/*
 * Records a blood glucose value that is not used for calibration as a patient event; getTimestamp
 * returns timestamp and getValue returns amount.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.models.auth.event.BasePatientEvent;

/**
 * Table for hold no calibration bg info
 */
public class PatientNoCalibrationBg extends BasePatientEvent {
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
    public String noCalibrationBgType;
    public String noCalibrationBgTypeName;
    public double amount;
    public String noCalibrationBgName;
    public int addOrEditOrDelFlag;
    public boolean synced;

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Reported under its own PATIENT_NO_CALIBRATION_BG type, separate from the BG_READING type of
     * sensor readings.
     */
    @Override
    public EventType getType() {
        return EventType.PATIENT_NO_CALIBRATION_BG;
    }

    /**
     * Reports amount as the value, not nearestBgValue.
     */
    @Override
    public double getValue() {
        return amount;
    }

    /**
     * Returns null even though noCalibrationBgName is stored; read that field directly.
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
