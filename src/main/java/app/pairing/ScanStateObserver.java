/*
 * Watches a Boolean on the first QR screen. When the value is false and the service is bound, it
 * stops the CGMService scan with the scanning-canceled broadcast and disposes the scan timer; true
 * values are ignored.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.QRActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

public class ScanStateObserver implements g.a.r.e_2 {
    public final QRActivity activity;

    public ScanStateObserver(QRActivity qRActivity) {
        this.activity = qRActivity;
    }

    @Override
    public void accept(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            CGMService cGMService = this.activity.cgmService;
            if (cGMService != null) {
                cGMService.stopScanAndBroadcast("appdev.scanning_canceled");
                g.a.p.c_2 disposable = this.activity.sensorStatusDisposable;
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }
    }
}
