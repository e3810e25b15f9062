/*
 * Mapping function that takes a SensorInfo and requests the sensor firmware from the device
 * client. It passes a SensorFirmwareMapper2 holding that same SensorInfo to the request's n method
 * and returns the result.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import g.a.r.j_2;

public final class SensorDataMapper implements j_2 {

    public final CGMService service;

    public SensorDataMapper(final CGMService service) {
        this.service = service;
    }

    @Override
    public final Object apply(final Object o) {
        final SensorInfo session = (SensorInfo) o;
        return service.cgmDeviceClient.fetchSensorFirmware()
                .n(new SensorFirmwareMapper2(session));
    }
}
