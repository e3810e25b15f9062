/*
 * Shared, stateless mapping function that turns each CGMService it receives into that service's
 * rssiSubject. A non-CGMService input fails the cast.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorWarmupFragment;

import g.a.r.Function;

public final class ServiceFieldSelector implements Function {
    public static final ServiceFieldSelector INSTANCE = new ServiceFieldSelector();

    public ServiceFieldSelector() {
    }

    @Override
    public final Object apply(Object o) {
        CGMService service = (CGMService) o;
        String tag;
        tag = SensorWarmupFragment.TAG;
        return service.rssiSubject;
    }
}
