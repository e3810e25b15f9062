/*
 * Builds the calibration payload from a PatientNoCalibrationBg record. After the base constructor
 * copies the creation time, this one copies the shared fields, passes the source's flag through
 * String.valueOf, keeps the stored id unchanged and labels the type "CALIBRATION". It then fills
 * in the value and the nearest glucose value, and a null record leaves the object empty.
 */
package melsatro.co.uk.infinivocgm.models.request;

import melsatro.co.uk.infinivocgm.models.auth.PatientNoCalibrationBg;

public class ReqPatientBgRecordEventData extends ReqBasePatientEventData {
    public ReqPatientBgRecordEventData(PatientNoCalibrationBg patientBg) {
        super(patientBg);
        if (patientBg == null) {
            return;
        }
        setAddOrEditOrDelFlag(String.valueOf(patientBg.addOrEditOrDelFlag));
        setDataTimeZone(patientBg.dataTimeZone);
        setDate(patientBg.date);
        setDateStr(patientBg.dateStr);
        setDbId(String.valueOf(patientBg.dbId));
        setId(patientBg.id);
        setPid(patientBg.pid);
        setStartTime(String.valueOf(patientBg.startTime));
        setStartTimeZone(patientBg.startTimeZone);
        setTime(String.valueOf(patientBg.timestamp));
        setTransmitterId(patientBg.transmitterId);
        setType("CALIBRATION");
        setValue(patientBg.getValue());
        setNearestBgValue(patientBg.nearestBgValue);
    }

    public ReqPatientBgRecordEventData() {
    }
}
