// Replacement for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart, not served)
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<e.g.a.a.e.o_2> implements e.g.a.a.h.b.e_2 {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    /** mDrawFilled */
    public boolean B;
    /** mMode */
    public Mode C = Mode.LINEAR;
    public List<Integer> circleColors = new ArrayList<>();
    /** mCircleHoleColor */
    public int E = Color.WHITE;
    public float circleRadius = 8f;
    public float lineWidth = 2.5f;
    /** mDashPathEffect */
    public DashPathEffect I;
    /** mFillFormatter */
    public e.g.a.a.f.d_2 J;
    /** mDrawCircles */
    public boolean K = true;
    public int fillColor = Color.rgb(140, 234, 255);
    public int fillAlpha = 85;
    public Drawable fillDrawable;
    public boolean drawCircleHole = true;
    public boolean drawHorizontalHighlight = true;
    public boolean drawVerticalHighlight = true;
    public int highLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<? extends e.g.a.a.e.o_2> values, String label) {
        super(values, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    /** setFillColor(int) */
    public void M0(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    /** setLineWidth(float) */
    public void N0(float width) {
        // The width is stored in the units given, apart from the clamp, while MPAndroidChart
        // converts it from dp to pixels.
        lineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    /** setCircleColor(int) */
    public void O0(int color) {
        circleColors.clear();
        circleColors.add(color);
    }

    /** setCircleRadius(float) */
    public void P0(float radius) {
        // The radius is likewise kept in the units given, where MPAndroidChart converts it from dp
        // to pixels.
        if (radius >= 1f) circleRadius = radius;
    }

    public void setMode(Mode mode) { C = mode; }
    public Mode getMode() { return C; }
    public void setDrawFilled(boolean filled) { B = filled; }
    public boolean isDrawFilledEnabled() { return B; }
    public void setFillColor(int color) { M0(color); }
    public void setFillAlpha(int alpha) { fillAlpha = alpha; }
    public void setFillDrawable(Drawable drawable) { fillDrawable = drawable; }
    public void setLineWidth(float width) { N0(width); }
    public float getLineWidth() { return lineWidth; }
    public void setCircleColor(int color) { O0(color); }
    public void setCircleRadius(float radius) { P0(radius); }
    public void setCircleHoleColor(int color) { E = color; }
    public void setDrawCircles(boolean draw) { K = draw; }
    public void setDrawCircleHole(boolean draw) { drawCircleHole = draw; }
    /**
     * A null formatter stays null here; MPAndroidChart replaces null with its default fill
     * formatter.
     */
    public void setFillFormatter(e.g.a.a.f.d_2 formatter) { J = formatter; }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        I = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }
    public void setHighLightColor(int color) { highLightColor = color; }
    public void setDrawHorizontalHighlightIndicator(boolean draw) { drawHorizontalHighlight = draw; }
    public void setDrawVerticalHighlightIndicator(boolean draw) { drawVerticalHighlight = draw; }
    public void setDrawHighlightIndicators(boolean draw) { drawHorizontalHighlight = draw; drawVerticalHighlight = draw; }

    /** getFillFormatter() */
    @Override public e.g.a.a.f.d_2 r() { return J; }
    /** getFillDrawable() */
    @Override public Drawable h0() { return fillDrawable; }
    /** getFillColor() */
    @Override public int i() { return fillColor; }
    /** getFillAlpha() */
    @Override public int m() { return fillAlpha; }
}
