/*
 * Draws a red stroked ring arc that starts at the top and sweeps clockwise in proportion to a
 * percentage clamped to 0..100.
 */
package melsatro.co.uk.infinivocgm;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

// A ring that fills clockwise to the given percentage.
public class CircleView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public int percentage;

    public CircleView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
        paint.setColor(Color.RED);
    }

    public void setPercentage(int percentage) {
        // Clamping keeps the sweep between nothing and one full turn.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        // The arc is inset by the stroke width so the thick stroke is not cut off at the view's
        // edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Each percent is 3.6 degrees, so 50 sweeps 180 degrees clockwise from -90, which is the
        // top of the ring.
        canvas.drawArc(bounds, -90f, percentage * 3.6f, false, paint);
    }
}
