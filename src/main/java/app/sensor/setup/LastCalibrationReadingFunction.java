/*
 * Turns a list of sessions into the within-session id of the newest calibration reading. The
 * lookup uses the first session, the stored transmitter id and the start time, and the result is 0
 * when no reading is found.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.models.CgmSessionModel;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import melsatro.co.uk.infinivocgm.room_db.InfinovoDb;
import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;

import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class LastCalibrationReadingFunction implements Function {
    public final CalibrationFragment fragment;
    public final String transmitterId;
    public final long startTimeSeconds;

    public LastCalibrationReadingFunction(CalibrationFragment fragment, String transmitterId, long startTimeSeconds) {
        this.fragment = fragment;
        this.transmitterId = transmitterId;
        this.startTimeSeconds = startTimeSeconds;
    }

    /**
     * An empty session list makes get(0) throw IndexOutOfBoundsException. The start time goes from
     * seconds to milliseconds before the DAO lookup, so 90 s becomes 90 000 ms.
     */
    @Override
    public final Object apply(Object o) {
        // newest calibration reading of the first session for this transmitter and start time
        BgReading reading = InfinovoDb.getDatabase(this.fragment.getContext()).bgReadingDao().
                getLastCalibration(((List<CgmSessionModel>)o).get(0).getId(), this.transmitterId,
                        TimeUnit.SECONDS.toMillis(this.startTimeSeconds));

        // The result is 0 when the DAO returns no reading.
        return reading != null ? reading.idWithinSession : 0;
    }
}
