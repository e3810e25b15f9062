/*
 * Error consumer for the history download. It resets zeroCounter, stores hasGetLast10 as false,
 * checks the latest reading and marks history sync done, so a failed download still ends the sync
 * state.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import app.export.excel.AppPrefs;
import g.a.r.e_2;

public class LastTenErrorHandler implements e_2 {

    public final CGMService service;

    public LastTenErrorHandler(CGMService svc) {
        this.service = svc;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        service.zeroCounter = 0;
        AppPrefs.putBoolean2(service, "hasGetLast10", false);
        service.checkLatestReading();
        CGMService.setHistorySyncDone(service, true);
        throwable.printStackTrace();
    }
}
