/*
 * Logs a failed setTransmitterLotWithSn call under the tag "SharedPrefs" with the error's message,
 * then prints its stack trace; one shared INSTANCE serves every caller.
 */
package app.export.excel;

import android.util.Log;

import g.a.r.e_2;

public final class TransmitterSetErrorConsumer implements e_2 {
    public static final TransmitterSetErrorConsumer INSTANCE = new TransmitterSetErrorConsumer();
    @Override public final void accept(Object e) {
        Throwable error = (Throwable)e;
        String tag = "SharedPrefs";
        String message = "setTransmitterLotWithSn rx error; error=" + error.getMessage();
        Log.i(tag, message);
        error.printStackTrace();
    }
}
