package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.BgReadingResponse;
import melsatro.co.uk.infinivocgm.models.CgmStatus;

import android.content.Context;

// Maps the CGM's responses: the status read after authentication to a SensorInfo, and measurement packets to readings
public final class ResponseMapper implements g.a.r.j_2 {
    public static final ResponseMapper instance = new ResponseMapper();

    public final ReadingParser parser = new ReadingParser();

    @Override
    public Object apply(Object o) {
        return new SensorInfo((CgmStatus) o);
    }

    // packets of device types 1 and 3, checked with their CRC
    public BgReadingResponse mapResponse(k.a.a.a.v0.a data, Context context) {
        return parser.parseReadingWithSoftware(data, context);
    }

    // plain packets of device type 2
    public BgReadingResponse mapPlainResponse(k.a.a.a.v0.a data) {
        return parser.parseReading(data);
    }
}
