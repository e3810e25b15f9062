/*
 * Mapping function that copies the current measurement interval and the sensor warm-up time onto
 * the CGM service. It then returns the device client's sensor-firmware request, so the chain goes
 * on with that step. Both fields are set before the request is created.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ble.MeasurementsInterval;

import g.a.r.j_2;

public final class IntervalHandler implements j_2 {

    public final CGMService service;

    public IntervalHandler(final CGMService service) {
        this.service = service;
    }

    @Override
    public final Object apply(final Object o) {
        final MeasurementsInterval interval = (MeasurementsInterval) o;
        service.measurementInterval = interval.getCurrentMeasurementInterval();
        service.warmUpTime = interval.getSensorWarmTime();
        return service.cgmDeviceClient.fetchSensorFirmware();
    }
}
