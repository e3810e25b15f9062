/*
 * Takes a CommunicationInterval reply and stores its interval on CGMService. It then returns a
 * source running MeasurementsIntervalCallable against the service's CGM client, reached through
 * the binder's service. A null service or client throws NullPointerException here rather than
 * inside the callable.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ble.CommunicationInterval;

import java.util.Objects;

public final class CgmStartMapper implements g.a.r.j_2 {
  public final CGMService service;

  @Override public final Object apply(Object value) {
    CGMService service = this.service;
    final CommunicationInterval communicationInterval = (CommunicationInterval) value;
    Objects.requireNonNull(service);
    service.communicationInterval = communicationInterval.getCommunicationInterval();
    CgmBleClient cgmDeviceClient = service.binder.service.cgmDeviceClient;
    Objects.requireNonNull(cgmDeviceClient);
    return new g.a.s.e.c.p_2<>(new MeasurementsIntervalCallable(cgmDeviceClient));
  }

  public CgmStartMapper(CGMService service) {
    this.service = service;
  }
}
