/*
 * Builds the alarm-event payload from a stored alarm event. The base constructor copies the
 * creation time. This constructor then copies the shared fields, fixes the flag to add and the
 * type to "ALARM", and adds the alarm type, glucose reading, dismissed and snoozed state and
 * snooze time. Unlike the other event payloads, it builds its id from the creation time when one
 * exists.
 */
package melsatro.co.uk.infinivocgm.models.request;

import melsatro.co.uk.infinivocgm.models.JournalEvent;
import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;

import app.export.excel.GlucoseUnits;

public class ReqPatientAlarmEventData extends ReqBasePatientEventData {
    private Integer alarmType;
    private Double bgReading;
    private Boolean dismissed;
    private Long snoozeTime;
    private Boolean snoozed;

    public ReqPatientAlarmEventData() {

    }

    public ReqPatientAlarmEventData(PatientAlarmEvent patientAlarmEvent) {
        super(patientAlarmEvent);
        if (patientAlarmEvent == null) {
            return;
        }
        // Always sent as an add, whatever state the source event is in; this constructor never
        // reports modify or delete.
        setAddOrEditOrDelFlag(ServerEventModifyType.SEMT_ADD);
        setDataTimeZone(patientAlarmEvent.dataTimeZone);
        setDate(patientAlarmEvent.date);
        setDateStr(patientAlarmEvent.dateStr);
        setDbId(String.valueOf(patientAlarmEvent.dbId));
        // With no creation time the stored id is reused; otherwise the id is built by
        // GlucoseUnits.createEventId from the pid, the patient-alarm event type and the creation
        // time in milliseconds.
        setId(patientAlarmEvent.getCreateTimeMillis() == null ? patientAlarmEvent.id : GlucoseUnits.createEventId(patientAlarmEvent.pid, JournalEvent.EventType.PATIENT_ALARM, patientAlarmEvent.getCreateTimeMillis().longValue()));
        setPid(patientAlarmEvent.pid);
        // startTime and timestamp become strings through String.valueOf, so a value of 1500 is
        // sent as the text "1500".
        setStartTime(String.valueOf(patientAlarmEvent.startTime));
        setStartTimeZone(patientAlarmEvent.startTimeZone);
        setTime(String.valueOf(patientAlarmEvent.timestamp));
        setTransmitterId(patientAlarmEvent.transmitterId);
        // Same text as ServerEventType.SET_ALARM.
        setType("ALARM");
        setAlarmType(patientAlarmEvent.alarmType);
        setBgReading(patientAlarmEvent.bgReading);
        setDismissed(patientAlarmEvent.isDismissed);
        setSnoozeTime(patientAlarmEvent.snoozeTime);
        setSnoozed(patientAlarmEvent.isSnoozed);
    }

    public Integer getAlarmType() {
        return this.alarmType;
    }

    public Double getBgReading() {
        return this.bgReading;
    }

    public Boolean getDismissed() {
        return this.dismissed;
    }

    public Long getSnoozeTime() {
        return this.snoozeTime;
    }

    public Boolean getSnoozed() {
        return this.snoozed;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public void setBgReading(Double bgReading) {
        this.bgReading = bgReading;
    }

    public void setDismissed(Boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setSnoozeTime(Long snoozeTime) {
        this.snoozeTime = snoozeTime;
    }

    public void setSnoozed(Boolean snoozed) {
        this.snoozed = snoozed;
    }
}
