/*
 * Shared base for patient event payloads, holding the fields every event kind carries: change
 * flag, ids, times as strings, time-zone offsets, a value and the nearest glucose value. It also
 * defines the string codes for event kinds and for add, modify and delete. Each subclass
 * constructor first calls the copying constructor here, which copies only the creation time. It
 * then fills the rest through the setters and adds its own type-specific fields. Boxed fields such
 * as createTimeMillis, value and nearestBgValue can stay null, while the two time-zone doubles
 * default to 0.0 when unset.
 */
package melsatro.co.uk.infinivocgm.models.request;

import melsatro.co.uk.infinivocgm.models.auth.event.BasePatientEvent;

public class ReqBasePatientEventData {
    /**
     * Holds one of the ServerEventModifyType codes: "0" add, "1" modify, "2" delete.
     */
    private String addOrEditOrDelFlag;
    /**
     * Boxed Long so an absent creation time stays null; the alarm subclass chooses how it builds
     * the id by whether the source's creation time is null.
     */
    private Long createTimeMillis;
    private double dataTimeZone;
    private String date;
    private String dateStr;
    private String dbId;
    private String id;
    private Double nearestBgValue;
    private String pid;
    private String startTime;
    private double startTimeZone;
    private String time;
    private String transmitterId;
    private String type;
    private Double value;

    /**
     * Leaves every field at its default, for code that fills the object through setters.
     */
    public ReqBasePatientEventData() {

    }

    /**
     * A null event returns early and leaves the object blank; subclasses repeat the null check
     * because their own copying runs after this call.
     */
    public ReqBasePatientEventData(BasePatientEvent basePatientEvent) {
        if (basePatientEvent == null) {
            return;
        }
        setCreateTimeMillis(basePatientEvent.getCreateTimeMillis());
    }

    public String getAddOrEditOrDelFlag() {
        return this.addOrEditOrDelFlag;
    }

    public Long getCreateTimeMillis() {
        return this.createTimeMillis;
    }

    public double getDataTimeZone() {
        return this.dataTimeZone;
    }

    public String getDate() {
        return this.date;
    }

    public String getDateStr() {
        return this.dateStr;
    }

    public String getDbId() {
        return this.dbId;
    }

    public String getId() {
        return this.id;
    }

    public Double getNearestBgValue() {
        return this.nearestBgValue;
    }

    public String getPid() {
        return this.pid;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public double getStartTimeZone() {
        return this.startTimeZone;
    }

    public String getTime() {
        return this.time;
    }

    public String getTransmitterId() {
        return this.transmitterId;
    }

    public String getType() {
        return this.type;
    }

    public Double getValue() {
        return this.value;
    }

    public void setAddOrEditOrDelFlag(String addOrEditOrDelFlag) {
        this.addOrEditOrDelFlag = addOrEditOrDelFlag;
    }

    public void setCreateTimeMillis(Long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    public void setDataTimeZone(double dataTimeZone) {
        this.dataTimeZone = dataTimeZone;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setDbId(String dbId) {
        this.dbId = dbId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNearestBgValue(Double nearestBgValue) {
        this.nearestBgValue = nearestBgValue;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeZone(double startTimeZone) {
        this.startTimeZone = startTimeZone;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransmitterId(String transmitterId) {
        this.transmitterId = transmitterId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    /**
     * Codes for the change flag. The subclasses other than the alarm one send the source event's
     * flag through String.valueOf, so an int flag of 1 becomes "1", the SEMT_MODIFY code.
     */
    public interface ServerEventModifyType {
        public static final String SEMT_ADD = "0";
        public static final String SEMT_DELETE = "2";
        public static final String SEMT_MODIFY = "1";
    }

    /**
     * Values that end up in type; each subclass passes the same text as a literal rather than
     * these constants, so a change here must be made in both places.
     */
    public interface ServerEventType {
        public static final String SET_ALARM = "ALARM";
        public static final String SET_CALIBRATION = "CALIBRATION";
        public static final String SET_CARBS = "CARBS";
        public static final String SET_HYPO = "HYPO";
        public static final String SET_INSULIN = "INSULIN";
        public static final String SET_MEDICATION = "MEDICATION";
        public static final String SET_SPORTS = "SPORTS";
    }
}
