// Stands for com.github.mikephil.charting.data.ChartData (MPAndroidChart replacement): the data sets of a chart (i)
// and their bounds (c is the largest x)
package e.g.a.a.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class m_2<T extends e.g.a.a.h.b.d_2> {
    public float yMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    /** mXMax */
    public float c = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;
    /** mDataSets */
    public List<T> i;

    public m_2() {
        i = new ArrayList<>();
    }

    @SafeVarargs
    public m_2(T... dataSets) {
        i = new ArrayList<>(Arrays.asList(dataSets));
        b();
    }

    public m_2(List<T> dataSets) {
        i = dataSets == null ? new ArrayList<>() : dataSets;
        b();
    }

    /** calcMinMax() */
    public void b() {
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        c = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        for (T set : getDataSets()) {
            set.calcMinMax();
            if (set.m0() == 0) continue;
            yMax = Math.max(yMax, set.getYMax());
            yMin = Math.min(yMin, set.getYMin());
            c = Math.max(c, set.getXMax());
            xMin = Math.min(xMin, set.getXMin());
        }
    }

    public void notifyDataChanged() {
        b();
    }

    /** addDataSet(IDataSet) */
    public void a(T set) {
        if (set == null) return;
        i.add(set);
        b();
    }

    public void addDataSet(T set) { a(set); }

    public List<T> getDataSets() { return i; }

    public int getDataSetCount() { return getDataSets().size(); }

    public T getDataSetByIndex(int index) { return getDataSets().get(index); }

    public T getDataSetByLabel(String label, boolean ignoreCase) {
        for (T set : getDataSets()) {
            if (ignoreCase ? label.equalsIgnoreCase(set.getLabel()) : label.equals(set.getLabel())) return set;
        }
        return null;
    }

    /** getMaxEntryCountSet() */
    public T h() {
        T max = null;
        for (T set : getDataSets()) {
            if (max == null || set.m0() > max.m0()) max = set;
        }
        return max;
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : getDataSets()) count += set.m0();
        return count;
    }

    /** setDrawValues(boolean) */
    public void l(boolean enabled) {
        for (T set : getDataSets()) {
            // Sets that are not a BaseDataSet are skipped in this stub, while ChartData calls
            // setDrawValues on every data set; the three setters below skip them the same way.
            if (set instanceof com.github.mikephil.charting.data.BaseDataSet) {
                ((com.github.mikephil.charting.data.BaseDataSet) set).setDrawValues(enabled);
            }
        }
    }

    /** setValueFormatter(ValueFormatter) */
    public void m(e.g.a.a.f.g_2 formatter) {
        for (T set : getDataSets()) set.p(formatter);
    }

    public void setDrawValues(boolean enabled) { l(enabled); }
    public void setValueFormatter(e.g.a.a.f.g_2 formatter) { m(formatter); }
    public void setValueTextColor(int color) {
        for (T set : getDataSets()) {
            if (set instanceof com.github.mikephil.charting.data.BaseDataSet) {
                ((com.github.mikephil.charting.data.BaseDataSet) set).setValueTextColor(color);
            }
        }
    }
    public void setValueTextSize(float size) {
        for (T set : getDataSets()) {
            if (set instanceof com.github.mikephil.charting.data.BaseDataSet) {
                ((com.github.mikephil.charting.data.BaseDataSet) set).setValueTextSize(size);
            }
        }
    }
    public void setHighlightEnabled(boolean enabled) {
        for (T set : getDataSets()) {
            if (set instanceof com.github.mikephil.charting.data.BaseDataSet) {
                ((com.github.mikephil.charting.data.BaseDataSet) set).setHighlightEnabled(enabled);
            }
        }
    }

    public float getYMax() { return yMax; }
    public float getYMin() { return yMin; }
    public float getXMax() { return c; }
    public float getXMin() { return xMin; }

    /** the entry a highlight points at */
    public o_2 getEntryForHighlight(e.g.a.a.g.d_2 highlight) {
        if (highlight.dataSetIndex < 0 || highlight.dataSetIndex >= getDataSetCount()) return null;
        T set = getDataSetByIndex(highlight.dataSetIndex);
        for (int k = 0; k < set.m0(); k++) {
            o_2 e = set.u0(k);
            // This needs an exact x match and ignores the highlight's y, where ChartData picks the
            // entry closest to x, so a highlight at x 2.5 with entries at 2 and 3 finds nothing
            // here.
            if (e.x == highlight.x) return e;
        }
        return null;
    }
}
