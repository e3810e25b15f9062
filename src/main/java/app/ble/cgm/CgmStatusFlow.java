/*
 * Takes a SensorInfo and returns a p_2 built around a CommunicationIntervalReader on the service's
 * cgmDeviceClient. That p_2 is passed through n with a CommunicationIntervalMapper that holds the
 * same SensorInfo.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

public final class CgmStatusFlow implements g.a.r.j_2 {

    public final CGMService service;

    public CgmStatusFlow(CGMService service){
        this.service = service;
    }

    @Override
    public final Object apply(Object o) {
        CGMService service = this.service;
        SensorInfo sensorInfo = (SensorInfo) o;
        CgmBleClient client = service.cgmDeviceClient;
        // A new reader and mapper pair is built on every apply, so each SensorInfo gets its own
        // mapper.
        CommunicationIntervalReader reader = new CommunicationIntervalReader(client);
        CommunicationIntervalMapper mapper = new CommunicationIntervalMapper(sensorInfo);

        g.a.s.e.c.p_2 observable = new g.a.s.e.c.p_2<>(reader);
        return observable.n(mapper);
    }
}
