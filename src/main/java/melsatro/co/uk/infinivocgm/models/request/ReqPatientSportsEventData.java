/*
 * Sports-event payload. After the base constructor copies the creation time, this constructor
 * copies the shared fields, converts the change flag, start time and timestamp to strings and sets
 * the type "SPORTS". It then adds the steps, sport type code and name, and the nearest glucose
 * value. The inherited value field stays null, since the step count has its own Integer field.
 */
package melsatro.co.uk.infinivocgm.models.request;

import melsatro.co.uk.infinivocgm.models.auth.PatientSportsEvent;

public class ReqPatientSportsEventData extends ReqBasePatientEventData {
    private String sportType;
    private String sportTypeName;
    /**
     * Boxed so a missing step count stays null instead of becoming zero.
     */
    private Integer steps;

    public ReqPatientSportsEventData() {

    }

    public ReqPatientSportsEventData(PatientSportsEvent patientSportsEvent) {
        super(patientSportsEvent);
        if (patientSportsEvent == null) {
            return;
        }
        setAddOrEditOrDelFlag(String.valueOf(patientSportsEvent.addOrEditOrDelFlag));
        setDataTimeZone(patientSportsEvent.dataTimeZone);
        setDate(patientSportsEvent.date);
        setDateStr(patientSportsEvent.dateStr);
        setDbId(String.valueOf(patientSportsEvent.dbId));
        setId(patientSportsEvent.id);
        setPid(patientSportsEvent.pid);
        setStartTime(String.valueOf(patientSportsEvent.startTime));
        setStartTimeZone(patientSportsEvent.startTimeZone);
        // timestamp goes to time through String.valueOf, so a value of 1500 is sent as the text
        // "1500".
        setTime(String.valueOf(patientSportsEvent.timestamp));
        setTransmitterId(patientSportsEvent.transmitterId);
        setType("SPORTS");
        setSteps(patientSportsEvent.steps);
        setSportType(patientSportsEvent.sportType);
        setSportTypeName(patientSportsEvent.sportTypeName);
        setNearestBgValue(patientSportsEvent.nearestBgValue);
    }

    public String getSportType() {
        return this.sportType;
    }

    public String getSportTypeName() {
        return this.sportTypeName;
    }

    public Integer getSteps() {
        return this.steps;
    }

    public void setSportType(String sportType) {
        this.sportType = sportType;
    }

    public void setSportTypeName(String sportTypeName) {
        this.sportTypeName = sportTypeName;
    }

    public void setSteps(Integer steps) {
        this.steps = steps;
    }
}
