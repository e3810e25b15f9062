/*
 * Ignores the value it receives and returns a new p_2 built around the shared
 * StartCgmCommandSupplier.INSTANCE each time apply runs.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

public final class SessionStartTimeHandler implements g.a.r.j_2 {
    public final CGMService service;

    public SessionStartTimeHandler(CGMService service) {
        this.service = service;
    }

    public SessionStartTimeHandler(CGMService service, SensorInfo sensorInfo) {
        this(service);
    }

    @Override
    public final Object apply(Object o) {
        StartCgmCommandSupplier supplier = StartCgmCommandSupplier.INSTANCE;
        return new g.a.s.e.c.p_2<>(supplier);
    }
}
