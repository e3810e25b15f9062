/*
 * Inserts a TransmitterInfoModel with tsnStatus "0" and startSoc set to the text of
 * rssiSubject.z(). If that value is null, toString throws and nothing is inserted.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;
import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;

import java.util.Objects;

public final class TransmitterInfoSaver implements Runnable {
    public final CGMService cgmService;

    public TransmitterInfoSaver(CGMService cgmService) {
        this.cgmService=cgmService;
    }

    @Override
    public final void run() {
        CGMService service =cgmService;

        Objects.requireNonNull(service);
        TransmitterInfoModel model = new TransmitterInfoModel();
        model.setTsnStatus("0");
        model.setStartSoc(service.rssiSubject.z().toString());
        TransmitterInfoModel.insertTransmitterInfo(model);
    }
}
