// Replacement for com.github.mikephil.charting.renderer.AxisRenderer (MPAndroidChart, not served): c transformer,
// g limit line paint
package com.github.mikephil.charting.renderer;

import android.graphics.Color;
import android.graphics.Paint;

public abstract class AxisRenderer extends Renderer {
    public final e.g.a.a.d.a axis;
    /** mTrans */
    public e.g.a.a.m.g_2 c;
    public final Paint gridPaint = new Paint();
    public final Paint axisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** mLimitLinePaint */
    public final Paint g = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AxisRenderer(e.g.a.a.m.j_2 viewPortHandler, e.g.a.a.m.g_2 trans, e.g.a.a.d.a axis) {
        super(viewPortHandler);
        this.c = trans;
        this.axis = axis;
        // MPAndroidChart also sets stroke width 1 and alpha 90 here; this stub keeps Paint
        // defaults.
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStyle(Paint.Style.STROKE);
        g.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() { return axisLabelPaint; }
    public e.g.a.a.m.g_2 getTransformer() { return c; }
}
