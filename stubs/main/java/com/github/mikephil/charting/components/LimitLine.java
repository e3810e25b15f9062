// Replacement for com.github.mikephil.charting.components.LimitLine (MPAndroidChart, not served): g limit, h line width,
// i line colour, j text style, k label, l dash effect, m label position; b() dashed line, c() line width
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM }

    /** mLimit */
    public float g;
    /** mLineWidth */
    public float h = 2f;
    /** mLineColor */
    public int i = Color.rgb(237, 91, 91);
    /** mTextStyle */
    public Paint.Style j = Paint.Style.FILL_AND_STROKE;
    /** mLabel */
    public String k = "";
    /** mDashPathEffect */
    public DashPathEffect l;
    /** mLabelPosition */
    public LimitLabelPosition m = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit) {
        this.g = limit;
    }

    public LimitLine(float limit, String label) {
        this.g = limit;
        this.k = label;
    }

    /** enableDashedLine(float, float, float) */
    public void b(float lineLength, float spaceLength, float phase) {
        l = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** setLineWidth(float) */
    public void c(float width) {
        h = e.g.a.a.m.i_2.d(Math.max(0.2f, Math.min(12f, width)));
    }

    public float getLimit() { return g; }
    public void setLineWidth(float width) { c(width); }
    public float getLineWidth() { return h; }
    public void setLineColor(int color) { i = color; }
    public int getLineColor() { return i; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { b(lineLength, spaceLength, phase); }
    public void setTextStyle(Paint.Style style) { j = style; }
    public void setLabel(String label) { k = label; }
    public String getLabel() { return k; }
    public void setLabelPosition(LimitLabelPosition position) { m = position; }
    public LimitLabelPosition getLabelPosition() { return m; }
}
