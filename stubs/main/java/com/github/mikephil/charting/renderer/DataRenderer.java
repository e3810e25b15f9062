// Replacement for com.github.mikephil.charting.renderer.DataRenderer (MPAndroidChart, not served): b animator
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class DataRenderer extends Renderer {
    /** mAnimator */
    public e.g.a.a.a.a b;
    public final Paint renderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer(e.g.a.a.a.a animator, e.g.a.a.m.j_2 viewPortHandler) {
        super(viewPortHandler);
        this.b = animator;
    }

    public abstract void drawData(Canvas canvas);
}
