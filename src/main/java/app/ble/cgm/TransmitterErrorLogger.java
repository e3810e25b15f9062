/*
 * Logs a throwable's message as an error under the CgmService tag after a fixed prefix, then
 * prints its stack trace.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.util.Log;

import app.util.AppUtils;

public class TransmitterErrorLogger implements g.a.r.e_2 {

    public TransmitterErrorLogger(CGMService service) {
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;

        // A null message is written as the text null by StringBuilder.append.
        Log.e("CgmService", AppUtils.messageBuilder("recordTransmitterExceptionS01 error=").append(throwable.getMessage()).toString());
        throwable.printStackTrace();
    }
}
