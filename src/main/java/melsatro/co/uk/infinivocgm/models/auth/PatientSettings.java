/*
 * Holds the alarm and glucose threshold settings exchanged as JSON: each @Expose field maps to the
 * key in its @SerializedName, often under a different name than the field. The changed flag has no
 * @Expose, so it stays local when Gson filters on @Expose.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Alert threshold settings
 */
public class PatientSettings {
    /**
     * Values for unitsOfMeasure; an int missing from the JSON keeps 0, which is UNIT_MMOL.
     */
    public static final int UNIT_MMOL = 0;
    public static final int UNIT_MG = 1;

    public boolean changed;

    /**
     * Boxed switches stay null when their key is absent, unlike the int fields below, which fall
     * back to 0.
     */
    @Expose
    @SerializedName("alarmAllSwitchStatus")
    public Integer alarmAllSwitchStatus;

    @Expose
    @SerializedName("highalarmAllSwitchStatus")
    public Integer highalarmAllSwitchStatus;

    @Expose
    @SerializedName("lowalarmAllSwitchStatus")
    public Integer lowalarmAllSwitchStatus;


    @Expose
    @SerializedName("alarmSoundStatus")
    public int alarmsSoundEnabled;

    @Expose
    @SerializedName("alarmVibrateStatus")
    public int alarmsVibrateEnabled;

    @Expose
    @SerializedName("highalarmSoundStatus")
    public Integer highalarmsSoundEnabled;

    @Expose
    @SerializedName("highalarmVibrateStatus")
    public Integer highalarmsVibrateEnabled;

    @Expose
    @SerializedName("lowalarmSoundStatus")
    public Integer lowalarmsSoundEnabled;

    @Expose
    @SerializedName("lowalarmVibrateStatus")
    public Integer lowalarmsVibrateEnabled;


    @Expose
    @SerializedName("alarmStatus")
    public int alarmsEnabled;

    @Expose
    @SerializedName("unitsOfMeasure")
    public int unitsOfMeasure;

    @Expose
    @SerializedName("carbohydratesUnits")
    public String carbUnits;

    @Expose
    @SerializedName("urgentLowNumber")
    public float urgentLowThreshold;

    @Expose
    @SerializedName("lowGlucoseRangeEndNumber")
    public float lowThreshold;

    @Expose
    @SerializedName("highGlucoseRangeStartNumber")
    public float highThreshold;

    @Expose
    @SerializedName("lowThresholdAlarm")
    public float lowThresholdAlarm;


    /**
     * Mapped to highGlucoseRangeEndNumber, while highThreshold maps to
     * highGlucoseRangeStartNumber; keep both keys when renaming.
     */
    @Expose
    @SerializedName("highGlucoseRangeEndNumber")
    public float highThresholdAlarm;


    @Expose
    @SerializedName("threeSwitchStatus")
    public Integer threeSwitchStatus;

}
