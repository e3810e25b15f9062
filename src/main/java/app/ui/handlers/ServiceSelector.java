/*
 * Maps each CGMService to its signalSubject through one shared instance, letting a stream switch
 * from the service to its signal values.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

public final class ServiceSelector implements g.a.r.j_2 {
    public static final ServiceSelector INSTANCE = new ServiceSelector();

    @Override
    public final Object apply(Object obj) {
        CGMService service = (CGMService) obj;
        return service.signalSubject;
    }
}
