/*
 * Maps a Boolean to a stream. When true, it is a one-second tick source passed through
 * IntervalTickMapper; when false, it is the shared g.a.s.e.c.i_2.c instance.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.main_fragments.SettingsFragment;

import g.a.v.Schedulers;

import java.util.concurrent.TimeUnit;

public final class RefreshIntervalMapper implements g.a.r.j_2 {
    public static final RefreshIntervalMapper INSTANCE = new RefreshIntervalMapper();

    @Override
    public final Object apply(Object o) {
        Boolean enabled = (Boolean) o;
        int unitCode = SettingsFragment.MMOL_UNIT_CODE;
        g.a.g_2 observable;
        // A null input throws NullPointerException when it is unboxed here.
        if (enabled) {
            // tick once per second while enabled
            g.a.g_2 ticks = g.a.g_2.l(1L, 1L, TimeUnit.SECONDS, Schedulers.b);
            IntervalTickMapper mapper = IntervalTickMapper.INSTANCE;
            observable = new g.a.s.e.c.j0<>(ticks, mapper);
        } else {
            observable = g.a.s.e.c.i_2.c;
        }
        return observable;
    }
}
