/*
 * Rx mapping step that copies the communication interval from a received response into the
 * captured SensorInfo's sequence field and returns that same SensorInfo.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ble.CommunicationInterval;

import io.reactivex.functions.Function;

public final class CommunicationIntervalMapper implements Function {
    public final SensorInfo target;

    public CommunicationIntervalMapper(SensorInfo sensorInfo) {
        this.target = sensorInfo;
    }

    @Override
    public final Object apply(Object obj) {
        SensorInfo sensorInfo = this.target;
        CommunicationInterval communicationInterval = (CommunicationInterval) obj;
        String str = CGMService.lastRssi;
        // The same SensorInfo object is mutated and returned on each call, so every emission
        // shares it.
        sensorInfo.sequence = communicationInterval.getCommunicationInterval();
        return sensorInfo;
    }
}
