package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.CgmStatus;
import melsatro.co.uk.infinivocgm.models.ble.MeasurementsInterval;

/**
 * Mutable holder for sensor state; only status is set by the constructor, message starts empty,
 * and the other fields stay at their defaults until assigned.
 */
public class SensorInfo {
    public long timestamp;
    public MeasurementsInterval interval;
    public CgmStatus status;
    public long sequence;
    public String result;
    public String message = "";

    public SensorInfo(CgmStatus status) {
        this.status = status;
    }
}
