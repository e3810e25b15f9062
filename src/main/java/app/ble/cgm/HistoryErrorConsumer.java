/*
 * Handles an error from the history download by clearing wait-show flags, updating wait-upload
 * flags, emitting the pair (0, -100) on signalSubject, zeroing both progress counters and printing
 * the stack trace.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.util.Log;
import android.util.Pair;

import app.db.dao.BgReadingDaoImpl;

public class HistoryErrorConsumer implements g.a.r.Consumer {
    public final CGMService cgmService;

    public HistoryErrorConsumer(CGMService cgmService) {
        this.cgmService =cgmService;
    }

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        Log.e("cgmdev", "error while getting history: ");
        ((BgReadingDaoImpl) e.a.a.a.a.O(cgmService)).clearWaitShow();
        CGMService.updateWaitUploadFlags(cgmService);
        cgmService.signalSubject.onNext(Pair.create(0, -100));
        // Both counters are zeroed, so the next download counts from zero.
        cgmService.pendingCount = 0;
        cgmService.completedCount = 0;
        th.printStackTrace();
    }
}
