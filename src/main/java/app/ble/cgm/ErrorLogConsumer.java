/*
 * Prints the stack trace of each Throwable it receives; a non-Throwable input fails with a
 * ClassCastException.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

public class ErrorLogConsumer implements g.a.r.e_2 {
    public ErrorLogConsumer(CGMService service) {
    }

    @Override
    public void accept(Object obj) {
        ((Throwable) obj).printStackTrace();
    }
}
