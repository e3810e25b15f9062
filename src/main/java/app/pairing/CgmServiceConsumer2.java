/*
 * Stores each CGMService value it receives on the second QR screen, so that later pairing steps
 * there can reach the service.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QR2Activity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

public final class CgmServiceConsumer2 implements g.a.r.e_2 {
    public final QR2Activity activity;

    public CgmServiceConsumer2(QR2Activity qR2Activity) {
        this.activity = qR2Activity;
    }

    @Override
    public final void accept(Object obj) {
        this.activity.cgmService = (CGMService) obj;
    }
}
