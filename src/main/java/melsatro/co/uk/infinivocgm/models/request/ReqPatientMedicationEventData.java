/*
 * Medication-event payload built from a stored medication event. The base constructor copies the
 * creation time; this constructor then copies the shared fields, turns the change flag, start time
 * and timestamp into strings and sets the type "MEDICATION". It adds the amount, medication name,
 * type code and type name, and the nearest glucose value. Unlike the insulin payload, the quantity
 * goes into its own amount field, so the inherited value stays null.
 */
package melsatro.co.uk.infinivocgm.models.request;

import melsatro.co.uk.infinivocgm.models.auth.PatientMedicationEvent;

public class ReqPatientMedicationEventData extends ReqBasePatientEventData {
    private Double amount;
    private String medicationName;
    private String medicationType;
    private String medicationTypeName;

    /**
     * Leaves all fields null or zero, for filling through setters.
     */
    public ReqPatientMedicationEventData() {
    }

    public ReqPatientMedicationEventData(PatientMedicationEvent patientMedicationEvent) {
        super(patientMedicationEvent);
        // The base constructor's early return on null cannot stop this constructor, so without
        // this check the field reads below would throw NullPointerException.
        if (patientMedicationEvent == null) {
            return;
        }
        setAddOrEditOrDelFlag(String.valueOf(patientMedicationEvent.addOrEditOrDelFlag));
        setDataTimeZone(patientMedicationEvent.dataTimeZone);
        setDate(patientMedicationEvent.date);
        setDateStr(patientMedicationEvent.dateStr);
        setDbId(String.valueOf(patientMedicationEvent.dbId));
        setId(patientMedicationEvent.id);
        setPid(patientMedicationEvent.pid);
        setStartTime(String.valueOf(patientMedicationEvent.startTime));
        setStartTimeZone(patientMedicationEvent.startTimeZone);
        setTime(String.valueOf(patientMedicationEvent.timestamp));
        setTransmitterId(patientMedicationEvent.transmitterId);
        setType("MEDICATION");
        setAmount(patientMedicationEvent.amount);
        setMedicationName(patientMedicationEvent.medicationName);
        setMedicationType(patientMedicationEvent.medicationType);
        setMedicationTypeName(patientMedicationEvent.medicationTypeName);
        setNearestBgValue(patientMedicationEvent.nearestBgValue);
    }

    public Double getAmount() {
        return this.amount;
    }

    public String getMedicationName() {
        return this.medicationName;
    }

    public String getMedicationType() {
        return this.medicationType;
    }

    public String getMedicationTypeName() {
        return this.medicationTypeName;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setMedicationName(String medicationName) {
        this.medicationName = medicationName;
    }

    public void setMedicationType(String medicationType) {
        this.medicationType = medicationType;
    }

    public void setMedicationTypeName(String medicationTypeName) {
        this.medicationTypeName = medicationTypeName;
    }
}
