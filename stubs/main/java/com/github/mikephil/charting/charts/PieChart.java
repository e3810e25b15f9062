// Replacement for com.github.mikephil.charting.charts.PieChart (MPAndroidChart, not served): slices of the pie data
// set's values, with the values (in percent where asked, through the set's formatter) and entry labels drawn as the
// chart and set are configured, inside the slice or outside at the end of a value line; l2 centre text offset
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

public class PieChart extends Chart<PieData> {
    /** mCenterTextOffset */
    public e.g.a.a.m.e_2 l2 = new e.g.a.a.m.e_2();
    public boolean drawHole = true;
    public float holeRadius = 50f;
    /**
     * The transparent circle settings are only stored; this stub never draws the translucent ring
     * that MPAndroidChart paints around the hole.
     */
    public float transparentCircleRadius = 55f;
    public int transparentCircleColor = Color.WHITE;
    public int transparentCircleAlpha = 100;
    public boolean drawCenterText = true;
    public CharSequence centerText = "";
    public final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stored but never read: the centre text below is a single line from drawText, whereas
     * MPAndroidChart wraps it into a box sized by this percentage of the hole.
     */
    public float centerTextRadiusPercent = 100f;
    public float rotationAngle = 270f;
    public boolean rotationEnabled = true;
    public boolean usePercentValues;
    public boolean drawEntryLabels = true;
    public final Paint entryLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int holeColor = Color.WHITE;
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public void setHoleRadius(float radius) { holeRadius = radius; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setTransparentCircleRadius(float radius) { transparentCircleRadius = radius; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setDrawCenterText(boolean enabled) { drawCenterText = enabled; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public void setCenterTextColor(int color) { centerTextPaint.setColor(color); }
    public void setCenterTextSize(float size) { centerTextPaint.setTextSize(e.g.a.a.m.i_2.d(size)); }
    public void setCenterTextSizePixels(float size) { centerTextPaint.setTextSize(size); }
    public void setCenterTextRadiusPercent(float percent) { centerTextRadiusPercent = percent; }
    public void setCenterTextTypeface(Typeface typeface) { centerTextPaint.setTypeface(typeface); }
    public void setCenterTextOffset(float x, float y) { l2.d = e.g.a.a.m.i_2.d(x); l2.q = e.g.a.a.m.i_2.d(y); }
    public void setRotationAngle(float angle) { rotationAngle = angle; }
    public void setRotationEnabled(boolean enabled) { rotationEnabled = enabled; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setEntryLabelColor(int color) { entryLabelPaint.setColor(color); }
    public void setEntryLabelTextSize(float size) { entryLabelPaint.setTextSize(e.g.a.a.m.i_2.d(size)); }
    public void setEntryLabelTypeface(Typeface typeface) { entryLabelPaint.setTypeface(typeface); }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        float sum = data.getYValueSum();
        if (set == null || sum <= 0) return;
        RectF content = L1.b;
        float radius = Math.min(content.width(), content.height()) / 2f;
        RectF oval = new RectF(content.centerX() - radius, content.centerY() - radius, content.centerX() + radius, content.centerY() + radius);
        float angle = rotationAngle;
        for (int n = 0; n < set.m0(); n++) {
            float sweep = 360f * set.u0(n).y / sum;
            slicePaint.setColor(set.getColor(n));
            // Slices are drawn edge to edge, so the data set's slice space and selection shift
            // have no effect here as they do in MPAndroidChart.
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            angle += sweep;
        }
        if (drawHole) {
            slicePaint.setColor(holeColor);
            canvas.drawCircle(oval.centerX(), oval.centerY(), radius * holeRadius / 100f, slicePaint);
        }
        angle = rotationAngle;
        for (int n = 0; n < set.m0(); n++) {
            e.g.a.a.e.o_2 entry = set.u0(n);
            float sweep = 360f * entry.y / sum;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            String label = drawEntryLabels && entry instanceof com.github.mikephil.charting.data.PieEntry
                    ? ((com.github.mikephil.charting.data.PieEntry) entry).label : null;
            float value = usePercentValues ? entry.y / sum * 100f : entry.y;
            String text = !set.k ? null : set.valueFormatter != null ? set.valueFormatter.b(value) : String.valueOf(value);
            if ((text == null || text.isEmpty()) && (label == null || label.isEmpty())) continue;
            float at = radius * (drawHole ? (1f + holeRadius / 100f) / 2f : 0.64f);
            // Outside values get one straight line from the part-one offset to the part-one
            // length, where MPAndroidChart draws a two-segment line; the part-two length,
            // slice-coloured lines and the entry label position are not used.
            if (set.x == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
                at = radius * (1f + set.C);
                valuePaint.setColor(set.z);
                valuePaint.setStrokeWidth(set.valueLineWidth);
                float from = radius * set.B / 100f;
                canvas.drawLine(oval.centerX() + from * (float) Math.cos(mid), oval.centerY() + from * (float) Math.sin(mid),
                        oval.centerX() + at * (float) Math.cos(mid), oval.centerY() + at * (float) Math.sin(mid), valuePaint);
            }
            float x = oval.centerX() + at * (float) Math.cos(mid);
            float y = oval.centerY() + at * (float) Math.sin(mid);
            valuePaint.setTextAlign(Math.cos(mid) >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
            if (text != null && !text.isEmpty()) {
                valuePaint.setColor(set.b.get(n % set.b.size()));
                valuePaint.setTextSize(set.n);
                valuePaint.setTypeface(set.g);
                canvas.drawText(text, x, y, valuePaint);
                y += set.n;
            }
            if (label != null && !label.isEmpty()) {
                entryLabelPaint.setTextAlign(valuePaint.getTextAlign());
                canvas.drawText(label, x, y, entryLabelPaint);
            }
        }
        if (drawCenterText && centerText.length() > 0) {
            centerTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), oval.centerX() + l2.d, oval.centerY() + l2.q, centerTextPaint);
        }
    }
}
