/*
 * Chains a CgmDefinedPinResponse into the transmitter firmware read, passing the service and that
 * response to TransmitterFirmwareMapper so the next step has both the pin reply and the firmware.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ble.CgmDefinedPinResponse;

public final class PinResponseMapper implements g.a.r.j_2 {
  public final CGMService service;

  @Override public final Object apply(Object value) {
    CGMService service = this.service;
    return service.cgmDeviceClient.fetchTransmitterFirmware().n(new TransmitterFirmwareMapper(service, (CgmDefinedPinResponse) value));
  }

  public PinResponseMapper(CGMService service) {
    this.service = service;
  }
}
