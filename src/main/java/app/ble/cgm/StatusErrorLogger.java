/*
 * Logs a throwable from a status read as an error, under the CGMService simple name and with its
 * localized message after a fixed prefix. It then prints the stack trace. One static instance
 * serves every caller because it keeps no state.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.util.Log;

import app.util.AppUtils;

public final class StatusErrorLogger implements g.a.r.e_2 {
    public static final StatusErrorLogger instance = new StatusErrorLogger();

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        String name = CGMService.class.getSimpleName();
        StringBuilder message = AppUtils.messageBuilder("Error while reading status: ");
        message.append(throwable.getLocalizedMessage());
        Log.e(name, message.toString());
        throwable.printStackTrace();
    }
}
