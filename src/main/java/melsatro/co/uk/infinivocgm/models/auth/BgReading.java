/*
 * Holds one glucose reading as a journal event: getTimestamp and getValue expose time and value to
 * JournalEvent consumers, while only the @Expose fields, under their @SerializedName keys, reach
 * JSON when Gson filters on @Expose. The remaining local fields track session, history,
 * calibration, abnormal and upload state.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.models.JournalEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Table for record cgm reading info
 */
public class BgReading extends JournalEvent {
    public long time;
    public int idWithinSession;

    /**
     * Codes for abnormalType; TYPE_ABNORMAL_FALSE (0) is the default set below, so a reading
     * counts as not abnormal until another code is assigned.
     */
    public static final int TYPE_ABNORMAL_FALSE         = 0;
    public static final int TYPE_ABNORMAL_ELECTRIC_TO_LOW  = 1;
    public static final int TYPE_ABNORMAL_ELECTRIC_TO_HIGH = 2;
    public static final int TYPE_ABNORMAL_CV               = 3;
    public static final int TYPE_ABNORMAL_CV_UNKNOWN       = 4;

    @Expose
    @SerializedName("date")
    public String timeString;
    @Expose
    @SerializedName("value")
    public double value;
    /**
     * Starts at -1 rather than 0, which keeps a cv that was never assigned distinct from a real
     * zero.
     */
    public double cv = -1;
    public double readingCurrent;
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("rawValue")
    public int rawValue;
    @Expose
    @SerializedName("trend")
    public double trend;
    @Expose
    @SerializedName("pid")
    public String patientId;
    @Expose
    @SerializedName("sensorId")
    public String sensorId;
    @Expose
    @SerializedName("transmitterId")
    public String transmitterId;
    @Expose
    @SerializedName("bytearray")
    public String byteArray;
    @Expose
    @SerializedName("unitsOfMeasure")
    public String unitsOfMeasure;

    public String dateStr;
    public int sessionId;
    public boolean isCalibration;
    public boolean isAbnormal;
    public boolean isHistory;

    //whether give bgReading into history list when initial current sensor
    public boolean isGetInHistory;
    //whether the cgm value still waits to be uploaded to the cloud
    public boolean waitUpload;

    public boolean isHistoryExport;
    public double dataTimeZone;
    public double startTimeZone;
    public long startTime;
    public String uploadTime;
    public boolean isSynced;

    //abnormalType
    public int abnormalType = TYPE_ABNORMAL_FALSE;
    //is wait show cgm
    public boolean isWaitShow;


    public BgReading() {
    }

    public BgReading(int idWithinSession) {
        this.idWithinSession = idWithinSession;
    }

    /**
     * Leaves readingCurrent at 0 and the identity fields unset; use the three-argument form when
     * the current is known.
     */
    public BgReading(long time, double value) {
        this.time = time;
        this.value = value;
    }

    public BgReading(long time, double value, double readingCurrent) {
        this.time = time;
        this.value = value;
        this.readingCurrent = readingCurrent;
    }

    /**
     * Returns time, not timeString; the two are set separately and nothing here keeps them in
     * step.
     */
    @Override
    public long getTimestamp() {
        return time;
    }

    @Override
    public EventType getType() {
        return EventType.BG_READING;
    }

    @Override
    public double getValue() {
        return value;
    }

    /**
     * No name or snooze applies to a reading, so getName returns null and getSnoozeDuration
     * returns 0.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public long getSnoozeDuration() {
        return 0;
    }
}
