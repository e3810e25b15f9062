package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.SensorFirmwareCommand;

/**
 * Copies a SensorFirmwareCommand's result into the SensorInfo it was built with and returns that
 * same object, so each call overwrites its result field.
 */
public final class SensorFirmwareMapper2 implements g.a.r.j_2 {
    public final SensorInfo sensorInfo;

    public SensorFirmwareMapper2(SensorInfo sensorInfo) {
        this.sensorInfo = sensorInfo;
    }

    @Override
    public final Object apply(Object obj) {
        SensorFirmwareCommand command = (SensorFirmwareCommand) obj;
        sensorInfo.result = command.getResult();
        return sensorInfo;
    }
}
