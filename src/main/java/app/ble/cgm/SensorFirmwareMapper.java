/*
 * Saves the command's result under transmitter_firmware, then continues the chain with a new p_2
 * built around StartCgmCommandSupplier.INSTANCE. It throws a NullPointerException if the service's
 * binder is null, but only after the save.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ble.SensorFirmwareCommand;

import app.export.excel.AppPrefs;

import java.util.Objects;

public final class SensorFirmwareMapper implements g.a.r.Function {
    public final CGMService cgmService;

    public SensorFirmwareMapper(CGMService cgmService) {
        this.cgmService=cgmService;
    }

    @Override
    public final Object apply(Object o) {
        CGMService service = cgmService;
        SensorFirmwareCommand it = (SensorFirmwareCommand) o;
        Objects.requireNonNull(service);
        AppPrefs.putString2(service, "transmitter_firmware", it.getResult());
        Objects.requireNonNull(service.binder);
        return new g.a.s.e.c.p_2<>(StartCgmCommandSupplier.INSTANCE);
    }
}
