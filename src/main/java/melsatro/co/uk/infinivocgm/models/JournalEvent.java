/*
 * Defines the shared contract for timestamped events: a name, a snooze duration, a timestamp, a
 * type and a numeric value, with natural ordering by timestamp.
 */
package melsatro.co.uk.infinivocgm.models;

public abstract class JournalEvent implements Comparable<JournalEvent> {
    public enum EventType {
        BG_READING,
        PATIENT_CARBS,
        PATIENT_INSULIN,
        PATIENT_ALARM,
        PATIENT_MEDICATION,
        PATIENT_SPORTS,
        PATIENT_NO_CALIBRATION_BG
    }

    @Override
    public int compareTo(JournalEvent journalEvent) {
        // Long.compare puts smaller timestamps first without the overflow a subtraction could
        // give.
        return Long.compare(getTimestamp(), journalEvent.getTimestamp());
    }

    public abstract String getName();

    public abstract long getSnoozeDuration();

    public abstract long getTimestamp();

    public abstract EventType getType();

    public abstract double getValue();
}
