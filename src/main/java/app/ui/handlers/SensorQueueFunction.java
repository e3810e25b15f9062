/*
 * Maps each CGMService passed in to its sensorQueue field. It holds no state, so it is shared
 * through the single INSTANCE.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

public final class SensorQueueFunction implements g.a.r.j_2 {
    public static final SensorQueueFunction INSTANCE = new SensorQueueFunction();

    @Override
    public final Object apply(Object obj) {
        CGMService service = (CGMService) obj;
        String tag = CgmFragment.TAG;
        return service.sensorQueue;
    }
}
