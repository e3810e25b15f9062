/*
 * Rx mapping step that saves the transmitter firmware string read from the device in preferences
 * under transmitter_software. It then returns the result of setSensorFirmware on the captured pin
 * response, which flows on downstream.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.ble.CgmDefinedPinResponse;
import melsatro.co.uk.infinivocgm.models.ble.TransmitterFirmwareCommand;

import android.util.Log;

import app.export.excel.AppPrefs;

import io.reactivex.functions.Function;

import java.util.Objects;

public final class TransmitterFirmwareMapper implements Function {
    public final CGMService service;
    public final CgmDefinedPinResponse pinResponse;

    public TransmitterFirmwareMapper(CGMService cGMService, CgmDefinedPinResponse cgmDefinedPinResponse) {
        this.service = cGMService;
        this.pinResponse = cgmDefinedPinResponse;
    }

    @Override
    public final Object apply(Object obj) {
        CGMService cGMService = this.service;
        CgmDefinedPinResponse cgmDefinedPinResponse = this.pinResponse;
        TransmitterFirmwareCommand transmitterFirmwareCommand = (TransmitterFirmwareCommand) obj;
        // Throws NullPointerException if the mapper was built with a null service, before anything
        // is logged or saved.
        Objects.requireNonNull(cGMService);
        Log.i("CgmService", "readTransmitterSoftware result=" + transmitterFirmwareCommand.getResult());
        String result = transmitterFirmwareCommand.getResult();
        // Null, "-" and empty results are all stored as an empty string, so readers of the
        // preference never see null.
        if (result == null || result.equals("-") || result.equals("")) {
            result = "";
        }
        AppPrefs.putString2(cGMService, "transmitter_software", result);
        return cgmDefinedPinResponse.setSensorFirmware(transmitterFirmwareCommand.getResult());
    }
}
