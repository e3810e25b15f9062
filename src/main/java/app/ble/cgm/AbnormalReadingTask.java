/*
 * Runnable that checks whether the reading just before this one in the same sensor session was
 * flagged abnormal and, if so, calls the service's handleAbnormalReading. Each run does one lookup
 * with the values fixed at construction.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import app.util.AppUtils;

import java.util.concurrent.TimeUnit;

public class AbnormalReadingTask implements Runnable {

    public final CGMService service;
    public final BgReading reading;
    public final String transmitterId;
    public final long startTime;

    public AbnormalReadingTask(CGMService svc, BgReading reading, String transmitterId, long sessionStartTime) {
        this.service = svc;
        this.reading = reading;
        this.transmitterId = transmitterId;
        this.startTime = sessionStartTime;
    }


    @Override
    public void run() {
        // The previous reading is found by the in-session id one lower than this one. The session
        // start time is held in seconds, so it is converted for the query, for example 1000
        // becomes 1000000 ms.
        BgReading lastReading = AppUtils.getTransmitterDao(service)
                .getReadingBySessionId(reading.idWithinSession - 1, transmitterId,
                        TimeUnit.SECONDS.toMillis(startTime));
        // the previous reading of this session was abnormal
        if (lastReading != null && lastReading.isAbnormal) {
            service.handleAbnormalReading();
        }
    }
}
