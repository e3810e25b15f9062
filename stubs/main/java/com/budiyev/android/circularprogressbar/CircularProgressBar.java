// Replacement for com.budiyev.android.circularprogressbar.CircularProgressBar (not served): a ring drawn to the
// share progress/maximum
package com.budiyev.android.circularprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressBar extends View {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint foreground = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maximum = 100f;
    private float progress;
    private float shown;
    private boolean animateProgress;
    private ValueAnimator animator;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads nothing from attrs beyond passing them to View; the library also takes its look
        // and values from the view's XML attributes, so here they come only from these defaults
        // and the setters.
        float stroke = 4 * context.getResources().getDisplayMetrics().density;
        for (Paint p : new Paint[]{background, foreground}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(stroke);
        }
        background.setColor(Color.LTGRAY);
        foreground.setColor(Color.BLUE);
        foreground.setStrokeCap(Paint.Cap.ROUND);
    }

    public float getMaximum() { return maximum; }
    public float getProgress() { return progress; }

    public void setAnimateProgress(boolean animate) {
        this.animateProgress = animate;
    }

    public void setMaximum(float maximum) {
        this.maximum = maximum;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        if (animator != null) {
            animator.cancel();
        }
        if (animateProgress && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(shown, progress);
            animator.addUpdateListener(a -> {
                shown = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            shown = progress;
            invalidate();
        }
    }

    public void setForegroundStrokeColor(int color) {
        foreground.setColor(color);
        invalidate();
    }

    public void setBackgroundStrokeColor(int color) {
        background.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = foreground.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(bounds, background);
        float share = maximum > 0 ? Math.max(0f, Math.min(1f, shown / maximum)) : 0f;
        canvas.drawArc(bounds, -90f, 360f * share, false, foreground);
    }
}
