// Replacement for com.github.mikephil.charting.data.PieData (MPAndroidChart, not served): one pie data set
package com.github.mikephil.charting.data;

public class PieData extends e.g.a.a.e.m_2<e.g.a.a.h.b.d_2> {
    public PieData() {
        super();
    }

    public PieData(PieDataSet dataSet) {
        super();
        a(dataSet);
    }

    public PieDataSet getDataSet() {
        // No data set gives null here; the library's get(0) throws.
        return i.isEmpty() ? null : (PieDataSet) i.get(0);
    }

    public void setDataSet(PieDataSet dataSet) {
        i.clear();
        a(dataSet);
    }

    public float getYValueSum() {
        float sum = 0;
        PieDataSet set = getDataSet();
        if (set != null) for (e.g.a.a.e.o_2 e : set.p) sum += e.y;
        return sum;
    }
}
