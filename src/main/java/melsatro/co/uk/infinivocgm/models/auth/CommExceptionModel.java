/*
 * Captures the current record time, transmitter id, session start and sensor id from AppPrefs when
 * the object is built, and holds them for syncing. The transient formatter and context serve the
 * constructor and are skipped by Gson and Java serialization. Only the private fields with getters
 * and setters form the record.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.content.Context;

import app.export.excel.AppPrefs;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * This Auth class used for hold the comm exception data,
 * and prepare to sync to server
 */
public class CommExceptionModel {
    /**
     * Field initializers run before the constructor body, so format and mContext are ready when it
     * uses them; mContext needs MyApplication.instance set before any instance is built.
     */
    public transient SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public transient Context mContext = MyApplication.instance.getApplicationContext();

    private Long recordTimestamp;
    private String recordTime;
    private String sensorId;

    private int isSync = 0;
    private Long startTimestamp;
    private String startTime;
    private String transmitterId;

    public CommExceptionModel() {
        this.recordTimestamp = System.currentTimeMillis();
        this.recordTime = format.format(getRecordTimestamp());
        this.transmitterId = AppPrefs.getTransmitterId(mContext);

        // The stored start is in seconds, so 120 becomes 120000 ms. A missing key yields 0, and
        // startTime then shows the epoch start in the local zone.
        long secondsFromStart = AppPrefs.getLong2(mContext, "session_start_time", 0L);
        this.startTimestamp = TimeUnit.SECONDS.toMillis(secondsFromStart);
        this.startTime = format.format(getStartTimestamp());

        this.sensorId = AppPrefs.getString2(mContext, "sensor_id__key", "");
    }

    public int getIsSync() {
        return isSync;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public Long getRecordTimestamp() {
        return recordTimestamp;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getStartTime() {
        return startTime;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public String getTransmitterId() {
        return transmitterId;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    /**
     * Changes only the timestamp; recordTime keeps its old text unless setRecordTime is also
     * called, and the start pair behaves the same way.
     */
    public void setRecordTimestamp(Long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setTransmitterId(String transmitterId) {
        this.transmitterId = transmitterId;
    }
}
