package melsatro.co.uk.infinivocgm.models.auth;

/**
 * Auth class used for hold user's settings data
 */
public class BgreadingHiLoUnitModel {
    /**
     * Plain holder for thresholds; unitsOfMeasure and units are kept as separate codes.
     */
    public int dbId;
    public int unitsOfMeasure;
    public int units;
    public int synced;
    public double lowThresholdAlarm;
    public double highAlarmValue;
    public double lowThreshold;
    public double highThreshold;
}
