// Stands for com.github.mikephil.charting.components.AxisBase (MPAndroidChart replacement): g value formatter,
// s/t/u draw grid lines/axis line/labels, v limit lines, w limit lines behind data; b() add limit line,
// g()/h() axis maximum/minimum, i() granularity
package e.g.a.a.d;

import android.graphics.Color;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.LimitLine;
import java.util.ArrayList;
import java.util.List;

public abstract class a extends ComponentBase {
    /** mAxisValueFormatter */
    public e.g.a.a.f.g_2 g;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1f;
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1f;
    public int labelCount = 6;
    public boolean forceLabels;
    public float granularity = 1f;
    public boolean granularityEnabled;
    /** mDrawGridLines */
    public boolean s = true;
    /** mDrawAxisLine */
    public boolean t = true;
    /** mDrawLabels */
    public boolean u = true;
    /** mLimitLines */
    public List<LimitLine> v = new ArrayList<>();
    /** mDrawLimitLineBehindData */
    public boolean w;
    public boolean customAxisMin;
    public boolean customAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float spaceMin;
    public float spaceMax;

    /** addLimitLine(LimitLine) */
    public void b(LimitLine line) {
        v.add(line);
    }

    /** setAxisMaximum(float) */
    public void g(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
    }

    /** setAxisMinimum(float) */
    public void h(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
    }

    /** setGranularity(float) */
    public void i(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void addLimitLine(LimitLine line) { b(line); }
    public void removeAllLimitLines() { v.clear(); }
    public List<LimitLine> getLimitLines() { return v; }
    public void setAxisMaximum(float max) { g(max); }
    public void setAxisMinimum(float min) { h(min); }
    public void resetAxisMaximum() { customAxisMax = false; }
    public void resetAxisMinimum() { customAxisMin = false; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public void setGranularity(float granularity) { i(granularity); }
    public void setGranularityEnabled(boolean enabled) { granularityEnabled = enabled; }
    public void setValueFormatter(e.g.a.a.f.g_2 formatter) { g = formatter; }
    public e.g.a.a.f.g_2 getValueFormatter() { return g; }
    public void setDrawGridLines(boolean draw) { s = draw; }
    public void setDrawAxisLine(boolean draw) { t = draw; }
    public void setDrawLabels(boolean draw) { u = draw; }
    public void setDrawLimitLinesBehindData(boolean behind) { w = behind; }
    public void setGridColor(int color) { gridColor = color; }
    public void setGridLineWidth(float width) { gridLineWidth = width; }
    public void setAxisLineColor(int color) { axisLineColor = color; }
    public void setAxisLineWidth(float width) { axisLineWidth = width; }
    /**
     * Neither setLabelCount clamps the count in this stub; MPAndroidChart limits it to 2 through
     * 25.
     */
    public void setLabelCount(int count) { labelCount = count; }
    public void setLabelCount(int count, boolean force) { labelCount = count; forceLabels = force; }
    public int getLabelCount() { return labelCount; }
    public void setSpaceMin(float space) { spaceMin = space; }
    public void setSpaceMax(float space) { spaceMax = space; }

    /** the label text of a value on this axis */
    public String getFormattedLabel(float value) {
        return g != null ? g.b(value) : String.valueOf(value);
    }

    /** sets the axis range from the data unless the code fixed it */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin - spaceMin;
        float max = customAxisMax ? mAxisMaximum : dataMax + spaceMax;
        // This differs from AxisBase: an equal min and max stay equal here, so data 5..5 gives the
        // range 5..5 where the library widens it to 4..6, and a max below the min is raised to the
        // min.
        if (max < min) {
            max = min;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }
}
