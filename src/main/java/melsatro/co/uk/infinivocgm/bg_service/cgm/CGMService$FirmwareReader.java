package melsatro.co.uk.infinivocgm.bg_service.cgm;

import android.content.Context;

// Reads the transmitter firmware for the service (this$0)
public class CGMService$FirmwareReader {
    public final Context this$0;

    public CGMService$FirmwareReader(Context service) {
        this.this$0 = service;
    }
}
