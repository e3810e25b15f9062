package melsatro.co.uk.infinivocgm.models.auth;

/**
 * This class was used for hold transmitter's power records,
 * then sync to server;
 */
public class DevicePowerLowModel {
    /**
     * Plain holder; power is kept as a String as received.
     */
    public String transmitterId;
    public String country;
    public long startTime;
    public String startTimeString;
    public String readTime;
    public int synced;
    public int usedDay;
    public int usedHour;
    public String power;
    public int dbId;
}
