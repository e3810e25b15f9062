/*
 * Maps any input to the age in milliseconds of one fixed BgReading, measured against the clock at
 * the moment apply runs.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

public final class BgReadingAgeFunction implements g.a.r.j_2 {
    public final BgReading reading;

    public BgReadingAgeFunction(BgReading bgReading) {
        this.reading = bgReading;
    }

    @Override
    public final Object apply(Object obj) {
        BgReading reading = this.reading;
        String tag = CgmFragment.TAG;
        // For example, a time 60000 ms before now gives 60000.
        return System.currentTimeMillis() - reading.time;
    }
}
