/*
 * Checks the first byte of a SendKeyResponse result. When it is 1, the handler builds a p_2 around
 * a CgmStatusCall on the service's cgmDeviceClient and returns it passed through n with
 * ResponseMapper.instance. Any other first byte throws "Authentication failed".
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ble.SendKeyResponse;

public final class AuthResultHandler implements g.a.r.j_2 {
    public final CGMService service;

    public AuthResultHandler(CGMService service) {
        this.service = service;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        CGMService service = this.service;
        SendKeyResponse response = (SendKeyResponse) o;
        // An empty result array throws ArrayIndexOutOfBoundsException here instead of the
        // authentication exception.
        if (response.getResult()[0] != 1) {
            throw new Exception("Authentication failed");
        } else {
            CgmBleClient client = service.cgmDeviceClient;

            CgmStatusCall call = new CgmStatusCall(client);
            g.a.s.e.c.p_2 statusObservable = new g.a.s.e.c.p_2<>(call);
            return statusObservable.n(ResponseMapper.instance);
        }
    }
}
