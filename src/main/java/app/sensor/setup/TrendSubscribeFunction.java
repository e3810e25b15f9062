/*
 * For each Boolean it receives, returns the fragment's trend stream mapped through a
 * TrendPairFunction that holds that Boolean, so every incoming flag yields its own new stream.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.CalibrationFragment;

import io.reactivex.functions.Function;

public final class TrendSubscribeFunction implements Function {
    public final CalibrationFragment fragment;

    public TrendSubscribeFunction(CalibrationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object apply(Object o) {
        return fragment.viewModel4.getTrend().map(new TrendPairFunction(fragment, (Boolean)o));
    }
}
