/*
 * Callable that hands back the SendKeyResponse it was built with, on every call() and without
 * doing any other work.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.SendKeyResponse;

import java.util.concurrent.Callable;

public final class SendKeyResponseCallable implements Callable {
    public final SendKeyResponse response;

    public SendKeyResponseCallable(SendKeyResponse response) {
        this.response = response;
    }

    @Override
    public final SendKeyResponse call() {
        return this.response;
    }
}
