/*
 * Stores each CGMService delivered by a stream into the SensorStartFragment's cgmService field,
 * replacing any earlier one; a value of another type fails the cast.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorStartFragment;

import g.a.r.Consumer;

public final class SensorStartServiceConsumer implements Consumer {
    public final SensorStartFragment fragment;

    public SensorStartServiceConsumer(SensorStartFragment sensorStartFragment) {
        this.fragment = sensorStartFragment;
    }

    @Override
    public final void accept(Object o) {
        this.fragment.cgmService = (CGMService) o;
    }
}
