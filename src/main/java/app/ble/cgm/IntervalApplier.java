/*
 * Mapping function that stores the incoming MeasurementsInterval on the SensorInfo given at
 * construction and returns that same SensorInfo. The cast throws for any other input type.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.MeasurementsInterval;

import g.a.r.j_2;

public final class IntervalApplier implements j_2 {

    public final SensorInfo session;

    public IntervalApplier(final SensorInfo session) {
        this.session = session;
    }

    @Override
    public final Object apply(final Object o) {
        final MeasurementsInterval interval = (MeasurementsInterval) o;
        session.interval = interval;
        return session;
    }
}
