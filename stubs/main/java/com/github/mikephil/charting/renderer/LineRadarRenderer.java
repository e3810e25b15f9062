// Replacement for com.github.mikephil.charting.renderer.LineRadarRenderer (MPAndroidChart, not served): k/l draw a
// filled path with a colour or a drawable
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public abstract class LineRadarRenderer extends e.g.a.a.l.c_2 {
    public LineRadarRenderer(e.g.a.a.a.a animator, e.g.a.a.m.j_2 viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** drawFilledPath(Canvas, Path, int fillColor, int fillAlpha) */
    public void k(Canvas canvas, Path path, int fillColor, int fillAlpha) {
        int color = (fillAlpha << 24) | (fillColor & 0xffffff);
        Paint.Style previous = renderPaint.getStyle();
        int previousColor = renderPaint.getColor();
        // Always draws the path; MPAndroidChart instead clips and fills where clipping works.
        renderPaint.setStyle(Paint.Style.FILL);
        renderPaint.setColor(color);
        canvas.drawPath(path, renderPaint);
        renderPaint.setColor(previousColor);
        renderPaint.setStyle(previous);
    }

    /** drawFilledPath(Canvas, Path, Drawable) */
    public void l(Canvas canvas, Path path, Drawable drawable) {
        int save = canvas.save();
        canvas.clipPath(path);
        drawable.setBounds((int) a_4.b.left, (int) a_4.b.top, (int) a_4.b.right, (int) a_4.b.bottom);
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }
}
