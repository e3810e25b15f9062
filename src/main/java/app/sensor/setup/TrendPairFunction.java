/*
 * Combines a trend pair with an enabled flag. It always records the flag in updateChecked. When
 * the flag is true it sets quickChangeDone from the pair and returns that value; otherwise it
 * returns false and leaves quickChangeDone as it was.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;

import android.util.Pair;

import io.reactivex.functions.Function;

public final class TrendPairFunction implements Function {
    public final CalibrationFragment fragment;
    public final Boolean enabled;

    public TrendPairFunction(CalibrationFragment fragment, Boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final Object apply(Object o) {
        Pair pair = (Pair) o;
        Boolean result = this.enabled;
        this.fragment.updateChecked = this.enabled;
        // For example, (-3, true) gives false, (1, true) gives true, and (3, false) gives true.
        if (this.enabled) {
            // false only when pair.second is set and |pair.first| is 2 or 3
            result = this.fragment.quickChangeDone = !((Boolean) pair.second
                    && (Math.abs((Integer) pair.first) == 2 || Math.abs((Integer) pair.first) == 3));
        }

        return result;
    }
}
