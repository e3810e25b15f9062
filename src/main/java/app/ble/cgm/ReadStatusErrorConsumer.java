/*
 * Logs an error from reading status under CGMService's simple class name, then prints its stack
 * trace. It keeps no state, so one INSTANCE serves every caller.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.util.Log;

public final class ReadStatusErrorConsumer implements g.a.r.e_2 {
    public static final ReadStatusErrorConsumer INSTANCE = new ReadStatusErrorConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        Log.e(CGMService.class.getSimpleName(), "Error while reading status: " + throwable.getLocalizedMessage());
        throwable.printStackTrace();
    }
}
