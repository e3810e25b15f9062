// Replacement for com.github.mikephil.charting.data.DataSet (MPAndroidChart, not served): the entries (p) of a data
// set and their x/y bounds
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends e.g.a.a.e.o_2> extends BaseDataSet {
    /** mValues */
    public List<T> p;
    public float yMax = -Float.MAX_VALUE;
    public float yMin = Float.MAX_VALUE;
    public float xMax = -Float.MAX_VALUE;
    public float xMin = Float.MAX_VALUE;

    @SuppressWarnings("unchecked")
    public DataSet(List<? extends e.g.a.a.e.o_2> values, String label) {
        super(label);
        this.p = values == null ? new ArrayList<>() : (List<T>) values;
        calcMinMax();
    }

    @Override
    public void calcMinMax() {
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;
        for (T e : p) {
            if (e == null) continue;
            xMin = Math.min(xMin, e.x);
            xMax = Math.max(xMax, e.x);
            yMin = Math.min(yMin, e.y);
            yMax = Math.max(yMax, e.y);
        }
    }

    /** notifyDataSetChanged() */
    public void H0() {
        calcMinMax();
    }

    public void notifyDataSetChanged() { H0(); }

    public List<T> getValues() { return p; }

    public void setValues(List<T> values) {
        p = values;
        H0();
    }

    public boolean addEntry(T e) {
        // Here a null entry is added and then skipped by calcMinMax. The library's addEntry
        // returns false for null and does not add it.
        boolean added = p.add(e);
        calcMinMax();
        return added;
    }

    public void clear() {
        p.clear();
        calcMinMax();
    }

    /** getEntryCount() */
    @Override
    public int m0() {
        return p.size();
    }

    public int getEntryCount() { return m0(); }

    /** getEntryForIndex(int) */
    @Override
    public T u0(int index) {
        return p.get(index);
    }

    public T getEntryForIndex(int index) { return u0(index); }

    @Override public float getXMin() { return xMin; }
    @Override public float getXMax() { return xMax; }
    @Override public float getYMin() { return yMin; }
    @Override public float getYMax() { return yMax; }
}
