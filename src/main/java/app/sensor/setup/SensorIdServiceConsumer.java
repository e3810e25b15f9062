/*
 * Stores each CGMService delivered by a stream into the fragment's cgmService field, replacing any
 * earlier one; a value of another type fails the cast.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorIdFragment;

import g.a.r.Consumer;

public final class SensorIdServiceConsumer implements Consumer {
    public final SensorIdFragment fragment;

    public SensorIdServiceConsumer(SensorIdFragment sensorIdFragment) {
        this.fragment = sensorIdFragment;
    }

    @Override
    public final void accept(Object o) {
        this.fragment.cgmService = (CGMService) o;
    }
}
