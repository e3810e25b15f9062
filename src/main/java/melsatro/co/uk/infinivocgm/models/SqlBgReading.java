/*
 * Has the same BG_READING event shape as LogBgReading, minus the calibration and abnormal flags;
 * getTimestamp returns time, so ordering ignores timeString.
 */
package melsatro.co.uk.infinivocgm.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SqlBgReading extends JournalEvent {

    @Expose
    @SerializedName("value")
    public double value;

    @Expose
    @SerializedName("date")
    public String timeString;
    public long time;
    public int idWithinSession;

    @Override
    public String getName() {
        // getName returns null and getSnoozeDuration returns 0, so callers must handle a null
        // name.
        return null;
    }

    @Override
    public long getSnoozeDuration() {
        return 0;
    }

    @Override
    public long getTimestamp() {
        return this.time;
    }

    @Override
    public JournalEvent.EventType getType() {
        return JournalEvent.EventType.BG_READING;
    }

    @Override
    public double getValue() {
        return this.value;
    }
}
