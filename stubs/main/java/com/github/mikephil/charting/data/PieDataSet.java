// Replacement for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart, not served)
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.List;

public class PieDataSet extends DataSet<e.g.a.a.e.o_2> {
    public enum ValuePosition { INSIDE_SLICE, OUTSIDE_SLICE }

    /** mSliceSpace */
    public float u;
    /** mShift (selection shift) */
    public float v = 18f;
    public ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    /** mYValuePosition */
    public ValuePosition x = ValuePosition.INSIDE_SLICE;
    /** mUsingSliceColorAsValueLineColor */
    public boolean y;
    /** mValueLineColor */
    public int z = Color.BLACK;
    public float valueLineWidth = 1f;
    /** mValueLinePart1OffsetPercentage */
    public float B = 75f;
    /** mValueLinePart1Length */
    public float C = 0.3f;
    /** mValueLinePart2Length */
    public float D = 0.4f;

    public PieDataSet(List<? extends e.g.a.a.e.o_2> values, String label) {
        super(values, label);
    }

    /**
     * Stored as given, whereas MPAndroidChart limits slice space to 0–20 dp and converts it to
     * pixels; the selection shift below likewise skips the dp conversion.
     */
    public void setSliceSpace(float space) { u = space; }
    public void setSelectionShift(float shift) { v = shift; }
    public void setXValuePosition(ValuePosition position) { xValuePosition = position; }
    public void setYValuePosition(ValuePosition position) { x = position; }
    public void setUsingSliceColorAsValueLineColor(boolean use) { y = use; }
    public void setValueLineColor(int color) { z = color; }
    public void setValueLineWidth(float width) { valueLineWidth = width; }
    public void setValueLinePart1OffsetPercentage(float percent) { B = percent; }
    public void setValueLinePart1Length(float length) { C = length; }
    public void setValueLinePart2Length(float length) { D = length; }
}
