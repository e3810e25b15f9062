package melsatro.co.uk.infinivocgm.models.auth;

/**
 * Auth class to hold alarm log
 */
public class AlarmOpterateLogModel {
    /**
     * Plain field holder with no serialization annotations, so every field is read and written
     * directly.
     */
    public double operate_value;
    public long timestamp;
    public String operate_second_type;
    public String operate_type;
    public String opDateTime;
    public int synced;
    public int dbId;
}
