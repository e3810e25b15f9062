/*
 * Maps a SessionStartTime onto the SensorInfo given at construction. It saves a time-zone value
 * under timeZone2, copies getAsDate().getTime() into timestamp, and returns that SensorInfo.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService$SessionTimeReader;
import melsatro.co.uk.infinivocgm.models.ble.SessionStartTime;

import app.export.excel.AppPrefs;

public class TimeZoneUpdater implements g.a.r.j_2 {
    public final SensorInfo session;
    public final CGMService$SessionTimeReader timeReader;

    public TimeZoneUpdater(CGMService$SessionTimeReader reader, SensorInfo sensorInfo) {
        this.timeReader = reader;
        this.session = sensorInfo;
    }

    @Override
    public Object apply(Object obj) {
        SessionStartTime sessionStartTime = (SessionStartTime) obj;
        // Codes 31 to 66 store code minus 50 as an integer, so 58 gives "8". Codes above 66 other
        // than 236 store (code - 150) / 4 as a double, so 182 gives "8.0". 236 and codes up to 30
        // store "236".
        if (sessionStartTime.getTimeZone() != 236 && sessionStartTime.getTimeZone() > 30) {
            if (sessionStartTime.getTimeZone() <= 66) {
                AppPrefs.putString2(this.timeReader.this$0, "timeZone2", "" + (sessionStartTime.getTimeZone() - 50));
            } else {
                AppPrefs.putString2(this.timeReader.this$0, "timeZone2", "" + ((sessionStartTime.getTimeZone() - 150) / 4.0d));
            }
        } else {
            AppPrefs.putString2(this.timeReader.this$0, "timeZone2", "236");
        }
        this.session.timestamp = sessionStartTime.getAsDate().getTime();
        return this.session;
    }
}
