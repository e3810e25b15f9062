/*
 * Stateless mapper, shared as INSTANCE. It casts its input to BgReading and returns g.a.g_2.l
 * called with 0, 1 and seconds, chained with a BgReadingAgeFunction built for that reading.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import g.a.v.a;

import java.util.concurrent.TimeUnit;

public final class BgReadingIntervalMapper implements g.a.r.j_2 {
    public static final BgReadingIntervalMapper INSTANCE = new BgReadingIntervalMapper();

    @Override
    public final Object apply(Object obj) {
        String str = CgmFragment.TAG;
        // Any input that is not a BgReading throws ClassCastException at the cast.
        return g.a.g_2.l(0L, 1L, TimeUnit.SECONDS, a.b).n(new BgReadingAgeFunction((BgReading) obj));
    }
}
