/*
 * Per-item consumer for the history download. Each call emits a (0, -200) pair on the service's
 * signal subject and increments the service's shared zeroCounter. When the counter reaches
 * defaultWindow, the download counts as complete.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.util.Pair;

import app.export.excel.AppPrefs;
import g.a.r.e_2;

public class LastTenCounter implements e_2 {

    public final CGMService service;

    public LastTenCounter(CGMService svc) {
        this.service = svc;
    }

    @Override
    public void accept(Object o) {
        service.signalSubject.onNext(Pair.create(0, -200));
        service.zeroCounter = service.zeroCounter + 1;
        // all expected readings arrived
        if (service.zeroCounter >= service.defaultWindow) {
            CGMService.onHistoryDownloaded(service);
            service.checkLatestReading();
            // The count restarts from zero for the next download. LastTenErrorHandler also resets
            // it on failure.
            service.zeroCounter = 0;
            AppPrefs.putBoolean2(service, "hasGetLast10", true);
            CGMService.setHistorySyncDone(service, true);
        }
    }
}
