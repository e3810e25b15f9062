// Stands for com.github.mikephil.charting.data.CombinedData (MPAndroidChart replacement): a chart's line data (j)
package e.g.a.a.e;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds line and bar only, not the library's scatter, candle, bubble.
 */
public class n_2 extends m_2<e.g.a.a.h.b.d_2> {
    /** mLineData */
    public p_2 j;
    public a barData;

    public n_2() {
        super();
    }

    public void setData(p_2 data) {
        j = data;
        k();
    }

    public void setData(a data) {
        barData = data;
        k();
    }

    public p_2 getLineData() { return j; }
    public a getBarData() { return barData; }

    /** the data sets of all the kinds of data it holds */
    @Override
    public List<e.g.a.a.h.b.d_2> getDataSets() {
        List<e.g.a.a.h.b.d_2> all = new ArrayList<>();
        if (j != null) all.addAll(j.getDataSets());
        if (barData != null) all.addAll(barData.getDataSets());
        return all;
    }

    /** notifyDataChanged() */
    public void k() {
        if (j != null) j.b();
        if (barData != null) barData.b();
        b();
    }

    @Override
    public void notifyDataChanged() {
        k();
    }
}
