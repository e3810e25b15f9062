/*
 * Insulin-event payload. The base constructor copies the creation time, then this constructor
 * copies the shared fields, converts the flag and times to strings and sets the type "INSULIN". It
 * stores the dose in the inherited value field, along with the insulin type and the nearest
 * glucose value. A null source leaves every field unset.
 */
package melsatro.co.uk.infinivocgm.models.request;

import melsatro.co.uk.infinivocgm.models.auth.PatientInsulinEvent;

public class ReqPatientInsulinEventData extends ReqBasePatientEventData {
    private String insulinType;

    public ReqPatientInsulinEventData() {

    }

    public ReqPatientInsulinEventData(PatientInsulinEvent patientInsulinEvent) {
        super(patientInsulinEvent);
        if (patientInsulinEvent == null) {
            return;
        }
        setAddOrEditOrDelFlag(String.valueOf(patientInsulinEvent.addOrEditOrDelFlag));
        setDataTimeZone(patientInsulinEvent.dataTimeZone);
        setDate(patientInsulinEvent.date);
        setDateStr(patientInsulinEvent.dateStr);
        setDbId(String.valueOf(patientInsulinEvent.dbId));
        setId(patientInsulinEvent.id);
        setPid(patientInsulinEvent.pid);
        setStartTime(String.valueOf(patientInsulinEvent.startTime));
        setStartTimeZone(patientInsulinEvent.startTimeZone);
        setTime(String.valueOf(patientInsulinEvent.timestamp));
        setTransmitterId(patientInsulinEvent.transmitterId);
        setType("INSULIN");
        // The dose goes into the shared value field, the same slot the calibration payload uses
        // for its glucose value, so readers tell them apart by type.
        setValue(patientInsulinEvent.getValue());
        setInsulinType(patientInsulinEvent.insulinType);
        setNearestBgValue(patientInsulinEvent.nearestBgValue);
    }

    public String getInsulinType() {
        return this.insulinType;
    }

    public void setInsulinType(String insulinType) {
        this.insulinType = insulinType;
    }
}
