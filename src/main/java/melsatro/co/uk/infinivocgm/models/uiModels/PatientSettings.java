/*
 * Gson-mapped per-patient settings: glucose range bounds, an urgent-low threshold, an alarm
 * status, a units-of-measure code and a carbohydrate units label, plus an id and a last-updated
 * string. Every numeric field is a boxed Integer, so a key absent from the JSON stays null, and
 * unboxing it then throws. Nothing here checks that start values lie below end values or that the
 * low range sits below the high range; values are kept as sent.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatientSettings {
    @Expose
    @SerializedName("carbohydratesUnits")
    private String carbohydratesUnits;

    /**
     * Integer status code kept as sent; nothing here maps its values to meanings.
     */
    @Expose
    @SerializedName("alarmStatus")
    private Integer alarmStatus;
    /**
     * The high range is given as a start and an end value, both whole numbers.
     */
    @Expose
    @SerializedName("highGlucoseRangeEndNumber")
    private Integer highGlucoseRangeEndNumber;
    @Expose
    @SerializedName("highGlucoseRangeStartNumber")
    private Integer highGlucoseRangeStartNumber;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Raw timestamp text, not parsed to a date here.
     */
    @Expose
    @SerializedName("lastUpdated")
    private String lastUpdated;
    @Expose
    @SerializedName("lowGlucoseRangeEndNumber")
    private Integer lowGlucoseRangeEndNumber;
    @Expose
    @SerializedName("lowGlucoseRangeStartNumber")
    private Integer lowGlucoseRangeStartNumber;
    /**
     * Units are an Integer code here, while carbohydratesUnits is free text.
     */
    @Expose
    @SerializedName("unitsOfMeasure")
    private Integer unitsOfMeasure;
    /**
     * A single threshold rather than a start and end pair.
     */
    @Expose
    @SerializedName("urgentLowNumber")
    private Integer urgentLowNumber;

    public String getCarbohydratesUnits() {
        return this.carbohydratesUnits;
    }

    /**
     * May return null when alarmStatus was absent; use equals, or check for null before unboxing.
     */
    public Integer getAlarmStatus() {
        return this.alarmStatus;
    }

    public Integer getHighGlucoseRangeEndNumber() {
        return this.highGlucoseRangeEndNumber;
    }

    public Integer getHighGlucoseRangeStartNumber() {
        return this.highGlucoseRangeStartNumber;
    }

    public String getId() {
        return this.id;
    }

    public String getLastUpdated() {
        return this.lastUpdated;
    }

    public Integer getLowGlucoseRangeEndNumber() {
        return this.lowGlucoseRangeEndNumber;
    }

    public Integer getLowGlucoseRangeStartNumber() {
        return this.lowGlucoseRangeStartNumber;
    }

    public Integer getUnitsOfMeasure() {
        return this.unitsOfMeasure;
    }

    public Integer getUrgentLowNumber() {
        return this.urgentLowNumber;
    }

    public void setCarbohydratesUnits(String carbohydratesUnits) {
        this.carbohydratesUnits = carbohydratesUnits;
    }

    public void setAlarmStatus(Integer alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public void setHighGlucoseRangeEndNumber(Integer highGlucoseRangeEndNumber) {
        this.highGlucoseRangeEndNumber = highGlucoseRangeEndNumber;
    }

    public void setHighGlucoseRangeStartNumber(Integer highGlucoseRangeStartNumber) {
        this.highGlucoseRangeStartNumber = highGlucoseRangeStartNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLowGlucoseRangeEndNumber(Integer lowGlucoseRangeEndNumber) {
        this.lowGlucoseRangeEndNumber = lowGlucoseRangeEndNumber;
    }

    public void setLowGlucoseRangeStartNumber(Integer lowGlucoseRangeStartNumber) {
        this.lowGlucoseRangeStartNumber = lowGlucoseRangeStartNumber;
    }

    public void setUnitsOfMeasure(Integer unitsOfMeasure) {
        this.unitsOfMeasure = unitsOfMeasure;
    }

    public void setUrgentLowNumber(Integer urgentLowNumber) {
        this.urgentLowNumber = urgentLowNumber;
    }
}
