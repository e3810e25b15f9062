package melsatro.co.uk.infinivocgm.bg_service.cgm;

import android.content.Context;

// Reads the sensor's session start time for the service (this$0) that stores its time zone
public class CGMService$SessionTimeReader {
    public final Context this$0;

    public CGMService$SessionTimeReader(Context service) {
        this.this$0 = service;
    }
}
