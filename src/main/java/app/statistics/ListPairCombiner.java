/*
 * Combines two lists into one android.util.Pair, with the first argument first and the second
 * argument second. It keeps no state, so the single INSTANCE serves every call.
 */
package app.statistics;

import melsatro.co.uk.infinivocgm.statistics.HistoricalReadingsFragment;

import android.util.Pair;

import java.util.List;

public final class ListPairCombiner implements g.a.r.c_2 {
    public static final ListPairCombiner INSTANCE = new ListPairCombiner();

    @Override
    public final Object apply(Object o, Object o2) {
        List firstList = (List) o;
        List secondList = (List) o2;
        int i = HistoricalReadingsFragment.ZERO_VALUE;
        return new Pair<>(firstList, secondList);
    }
}
