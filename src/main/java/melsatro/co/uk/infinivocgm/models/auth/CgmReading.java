/*
 * Lighter glucose reading that plugs into JournalEvent like BgReading, exposing time and value
 * through getTimestamp and getValue; it carries no Gson annotations.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.models.JournalEvent;

/**
 * CGM reading data model
 */
public class CgmReading extends JournalEvent {
    public long time;
    public String id;
    public double value;
    public double readingCurrent;
    public boolean isSynced;

    public int idWithinSession;

    /**
     * Sets only the session index; time and value stay 0 until assigned.
     */
    public CgmReading(int idWithinSession) {
        this.idWithinSession = idWithinSession;
    }

    public CgmReading(long time, double value) {
        this.time = time;
        this.value = value;
    }

    @Override
    public long getTimestamp() {
        return time;
    }

    /**
     * Reports EventType.BG_READING, the same type BgReading returns, so consumers switching on
     * type treat both alike.
     */
    @Override
    public EventType getType() {
        return EventType.BG_READING;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public long getSnoozeDuration() {
        return 0;
    }
}
