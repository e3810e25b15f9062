/*
 * Chains a SensorInfo into reading the session start time, passing the service and that SensorInfo
 * to SessionStartTimeHandler so the handler gets both values.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

public final class SessionStartMapper implements g.a.r.j_2 {
  public final CGMService service;

  @Override public final Object apply(Object value) {
    CGMService service = this.service;
    SensorInfo sensorInfo = (SensorInfo) value;
    return service.cgmDeviceClient.fetchSessionStartTime().n(new SessionStartTimeHandler(service, sensorInfo));
  }

  public SessionStartMapper(CGMService service) {
    this.service = service;
  }
}
