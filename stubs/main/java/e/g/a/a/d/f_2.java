// Stands for com.github.mikephil.charting.components.MarkerView (MPAndroidChart replacement): a layout shown over the
// highlighted value; a(Entry, Highlight) refreshContent
package e.g.a.a.d;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

public class f_2 extends RelativeLayout {
    public e.g.a.a.c.c_2 chartView;

    public f_2(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        inflated.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        inflated.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    public void setChartView(e.g.a.a.c.c_2 chart) { chartView = chart; }
    public e.g.a.a.c.c_2 getChartView() { return chartView; }

    public e.g.a.a.m.e_2 getOffset() {
        return new e.g.a.a.m.e_2();
    }

    /** refreshContent(Entry, Highlight): lays the filled-in layout out again */
    public void a(e.g.a.a.e.o_2 entry, e.g.a.a.g.d_2 highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public void draw(Canvas canvas, float posX, float posY) {
        // The marker is moved only by getOffset, a fresh e_2 on each call; MarkerView instead
        // shifts the marker to keep it inside the chart.
        e.g.a.a.m.e_2 offset = getOffset();
        int saveId = canvas.save();
        canvas.translate(posX + offset.d, posY + offset.q);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
