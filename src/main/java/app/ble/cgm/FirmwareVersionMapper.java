/*
 * Mapping step that logs a TransmitterFirmwareCommand's result, writes it as message into the
 * SensorInfo given at construction, and returns that same SensorInfo.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService$FirmwareReader;
import melsatro.co.uk.infinivocgm.models.ble.TransmitterFirmwareCommand;

import android.util.Log;

public class FirmwareVersionMapper implements g.a.r.j_2 {
    public final SensorInfo sensorInfo;

    public FirmwareVersionMapper(CGMService$FirmwareReader reader, SensorInfo sensorInfo) {
        this.sensorInfo = sensorInfo;
    }

    @Override
    public Object apply(Object obj) {
        TransmitterFirmwareCommand transmitterFirmwareCommand = (TransmitterFirmwareCommand) obj;
        Log.i("CgmService", "readTransmitterSoftware result=" + transmitterFirmwareCommand.getResult());
        String str = "";
        // A null, "-" or empty result is stored as an empty string, so message is never null after
        // this step.
        if (transmitterFirmwareCommand.getResult() != null && !transmitterFirmwareCommand.getResult().equals("-") && !transmitterFirmwareCommand.getResult().equals(str)) {
            str = transmitterFirmwareCommand.getResult();
        }
        this.sensorInfo.message = str;
        return this.sensorInfo;
    }
}
