/*
 * Reacts to a Pair of Integers by setting alertFlags[6] on the CGM fragment, sometimes showing a
 * flagged status, and, for small first values, starting a PowerLowRecordTask with that value.
 */
package app.ui.handlers;

import android.util.Pair;

import g.a.r.e_2;

import g.a.s.e.c.p_2;

import g.a.v.a;

import java.util.Objects;

public final class AlarmStateConsumer implements e_2 {
    public final CgmFragment chart;

    public AlarmStateConsumer(CgmFragment cgmFragment) {
        this.chart = cgmFragment;
    }

    @Override
    public final void accept(Object obj) {
        CgmFragment cgmFragment = this.chart;
        Pair pair = (Pair) obj;
        Objects.requireNonNull(cgmFragment);
        // Example: a first value of 1 sets the flag to 1, 5 clears it but still starts the task,
        // and 20 clears it and starts nothing; showFlaggedStatus is skipped when the second value
        // is 1 or -100.
        if (((Integer) pair.first).intValue() <= 1) {
            cgmFragment.alertFlags[6] = 1L;
            if (((Integer) pair.second).intValue() != 1 && ((Integer) pair.second).intValue() != -100) {
                cgmFragment.showFlaggedStatus(0);
            }
        } else {
            cgmFragment.alertFlags[6] = 0L;
        }
        if (((Integer) pair.first).intValue() <= 10) {
            new p_2<>(new PowerLowRecordTask(cgmFragment, ((Integer) pair.first).intValue())).v(a.c).s();
        }
    }
}
