// Stands for com.github.mikephil.charting.charts.Chart (MPAndroidChart replacement): a View holding the chart data,
// description, legend, x axis, marker and highlights; L1 view port handler, e(int) animateX
package e.g.a.a.c;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class c_2<T extends e.g.a.a.e.m_2> extends View {
    public T data;
    /** mViewPortHandler */
    public e.g.a.a.m.j_2 L1 = new e.g.a.a.m.j_2();
    public e.g.a.a.a.a animator = new e.g.a.a.a.a();
    public Description description = new Description();
    public Legend legend = new Legend();
    public XAxis xAxis = new XAxis();
    public String noDataText = "No chart data available.";
    public final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public e.g.a.a.d.f_2 marker;
    public boolean drawMarkers = true;
    public e.g.a.a.g.d_2[] highlighted;
    public boolean touchEnabled = true;
    public boolean highlightPerTap = true;
    public float extraLeft, extraTop, extraRight, extraBottom;
    public float minOffset = 15f;

    public c_2(Context context) {
        this(context, null);
    }

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(e.g.a.a.m.i_2.d(12f));
        setWillNotDraw(false);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        if (data != null) {
            notifyDataSetChanged();
        }
        invalidate();
    }

    public T getData() { return data; }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public boolean isEmpty() {
        return data == null || data.getEntryCount() <= 0;
    }

    /** recomputes the bounds after the data changed */
    public void notifyDataSetChanged() {
        if (data != null) data.b();
        calculateOffsets();
    }

    public void calculateOffsets() {
        float offset = e.g.a.a.m.i_2.d(minOffset);
        L1.restrainViewPort(offset + extraLeft, offset + extraTop, offset + extraRight, offset + extraBottom);
    }

    /** animateX(int): the chart is drawn at once */
    public void e(int durationMillis) {
        invalidate();
    }

    public void animateX(int durationMillis) { e(durationMillis); }
    public void animateY(int durationMillis) { e(durationMillis); }

    public e.g.a.a.m.j_2 getViewPortHandler() { return L1; }
    public e.g.a.a.a.a getAnimator() { return animator; }
    public Description getDescription() { return description; }
    public void setDescription(Description description) { this.description = description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { infoPaint.setColor(color); }
    // The flag is only stored, because this stub handles no touches and taps never highlight a
    // value, unlike MPAndroidChart, whose touch listener does.
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setHighlightPerTapEnabled(boolean enabled) { highlightPerTap = enabled; }
    public void setMarker(e.g.a.a.d.f_2 marker) { this.marker = marker; }
    public e.g.a.a.d.f_2 getMarker() { return marker; }
    public void setMarkerView(e.g.a.a.d.f_2 marker) { setMarker(marker); }
    public void setDrawMarkers(boolean enabled) { drawMarkers = enabled; }
    // The values are stored as given, while the single-side setters below convert dp to pixels; in
    // MPAndroidChart this method converts all four.
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left; extraTop = top; extraRight = right; extraBottom = bottom;
    }
    public void setExtraLeftOffset(float offset) { extraLeft = e.g.a.a.m.i_2.d(offset); }
    public void setExtraTopOffset(float offset) { extraTop = e.g.a.a.m.i_2.d(offset); }
    public void setExtraRightOffset(float offset) { extraRight = e.g.a.a.m.i_2.d(offset); }
    public void setExtraBottomOffset(float offset) { extraBottom = e.g.a.a.m.i_2.d(offset); }
    public void setMinOffset(float offset) { minOffset = offset; }

    public e.g.a.a.g.d_2[] getHighlighted() { return highlighted; }

    public boolean valuesToHighlight() {
        return highlighted != null && highlighted.length > 0 && highlighted[0] != null;
    }

    public void highlightValues(e.g.a.a.g.d_2[] highlights) {
        highlighted = highlights;
        invalidate();
    }

    public void highlightValue(e.g.a.a.g.d_2 highlight) {
        highlightValue(highlight, false);
    }

    /** highlights the value and refreshes the marker with its entry */
    public void highlightValue(e.g.a.a.g.d_2 highlight, boolean callListener) {
        if (highlight == null || data == null) {
            highlighted = null;
        } else {
            e.g.a.a.e.o_2 entry = data.getEntryForHighlight(highlight);
            highlighted = entry == null ? null : new e.g.a.a.g.d_2[]{highlight};
            if (entry != null && marker != null) {
                marker.a(entry, highlight);
            }
        }
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex) {
        highlightValue(new e.g.a.a.g.d_2(x, Float.NaN, dataSetIndex));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        L1.setChartDimens(w, h);
        calculateOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            return;
        }
        drawChart(canvas);
    }

    /** draws the data; the base draws nothing */
    protected void drawChart(Canvas canvas) {
    }
}
