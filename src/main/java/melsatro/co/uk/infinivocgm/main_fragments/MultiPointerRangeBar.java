/*
 * Draws a rounded track with a row of icon thumbs under it and lets the user drag the thumbs to
 * set thresholds. Values arrive in value units through setInitialValues and setInitialValues1. The
 * next onLayout turns them into pixel x positions, and they stay in pixels while the user drags.
 * computeValues maps them back into the shared positions array that listeners receive. A touch
 * picks the nearest thumb and sets its drag limits on ACTION_DOWN, and each later event clamps
 * that thumb to those limits. The thumb at index 3 is drawn at a fixed value and is never dragged.
 */
package melsatro.co.uk.infinivocgm.main_fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.infinovo.androidmixp3share.R;

public class MultiPointerRangeBar extends View {
    public float rangeMin;
    public float rangeMax;
    public float value1;
    public float value2;
    public float valueSpan;

    /**
     * Before the next onLayout these hold values in value units; after it they hold thumb x
     * positions in pixels. baseThresholds goes through the same conversion and only serves as drag
     * limits.
     */
    public float[] thresholds = new float[]{50f, 100f, 300f, 600f};
    public float[] baseThresholds = new float[]{50f, 100f, 300f, 600f};
    public float[] bounds = new float[2];
    public float thumbWidth = 100;
    public float thumbHalfWidth = thumbWidth / 2;
    public float thumbHeight = 100;

    public Paint blackPaint = new Paint();
    public Paint accentPaint = new Paint();
    public Drawable[] icons;

    public int selected;
    public float trackWidth = 0;
    /**
     * Pixel left limit for thumb 0, set by onLayout.
     */
    public double minBoundX;
    public OnValuesChangedListener callback;
    /**
     * Output buffer refilled by each computeValues call, so listeners receive this same array
     * every time.
     */
    public float[] positions;
    /**
     * Set by both setInitialValues methods so that the next onLayout converts thresholds and
     * baseThresholds from values to pixels exactly once.
     */
    public boolean pendingInit = false;

    public MultiPointerRangeBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        blackPaint.setColor(Color.parseColor("#000000"));
        blackPaint.setStyle(Paint.Style.FILL);
        TypedValue typedValue = new TypedValue();
        // With references resolved, data holds the theme's color, which fills the track and tints
        // the icons.
        context.getTheme().resolveAttribute(R.attr.seek_bar_color, typedValue, true);
        int color = typedValue.data;
        accentPaint.setColor(color);
        accentPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Keeps a scrolling parent from taking over the gesture in the middle of a drag; returning
        // true below keeps MOVE and UP events coming here.
        this.getParent().requestDisallowInterceptTouchEvent(true);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.selected = getSelected(event.getX());
            // pointer 3 is fixed and cannot be dragged
            if (selected != 3) {
                // When thumbs 1 and 2 sit at the same value, nearest-pick returns 1 because ties
                // keep the lower index. A touch to the right of thumb 1's last dragged x hands the
                // drag to thumb 2, so the two can be pulled apart.
                if (selected == 1 && positions[1] != 0 && positions[2] != 0 && value1 != 0 && positions[1] == positions[2] && value1 < event.getX()) {
                    this.selected = 2;
                }
                // With four base thresholds, thumbs 1 and 2 are limited to the span between base
                // thresholds 1 and 2, and thumb 0 runs from minBoundX up to base threshold 0.
                if (selected > 0 && selected < baseThresholds.length - 1) {
                    bounds[0] = baseThresholds[1];
                    bounds[1] = baseThresholds[2];
                } else {
                    if (selected == 0)
                        bounds[0] = (float) minBoundX;
                    else {
                        bounds[0] = baseThresholds[1];
                    }
                    if (selected == 0)
                        bounds[1] = baseThresholds[0];
                    else {
                        bounds[1] = baseThresholds[2];
                    }
                }
            }

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The committed values come from the thresholds before this event's own x is applied
            // below.
            callback.onValuesCommitted(computeValues(thresholds));
        }
        if (selected != 3) {
            // Runs for DOWN, MOVE and UP alike, so even the first touch jumps the chosen thumb to
            // the finger, clamped to its limits.
            thresholds[selected] = clampToBounds(event.getX());
            if (selected == 2) {
                value2 = clampToBounds(event.getX());
                // Thumb 2's left limit becomes thumb 1's last dragged x. If thumb 1 has not been
                // dragged yet (value1 still 0), the limit is thumb 1's current x plus half a
                // thumb. The new limit takes effect from the next event.
                if (value1 != 0) {
                    bounds[0] = value1;
                } else {
                    bounds[0] = thresholds[1] + thumbHalfWidth;
                }
            } else if (selected == 1) {
                value1 = clampToBounds(event.getX());
                // Mirror of the thumb 2 case: thumb 1 may not pass thumb 2's last dragged x, or
                // thumb 2's current x if thumb 2 has not been dragged.
                if (value2 != 0) {
                    bounds[1] = value2;
                } else {
                    bounds[1] = thresholds[2];
                }
            }
        }

        callback.onValuesChanged(computeValues(thresholds));
        postInvalidate();
        return true;
    }

    public final float clampToBounds(float x) {
        float result;
        if (x < bounds[0])
            result = bounds[0];
        else if (x > bounds[1])
            result = bounds[1];
        else
            result = x;
        return result;
    }


    /**
     * Returns the index of the threshold closest to x. Ties keep the lower index because the
     * comparison is strict, and an empty array gives -1.
     */
    private int getSelected(float x) {
        int result = -1;
        float distanceMin = Float.MAX_VALUE;
        for (int i = 0; i < thresholds.length; ++i) {
            float distance = Math.abs(thresholds[i] - x);
            if (distance < distanceMin) {
                result = i;
                distanceMin = distance;
            }
        }
        return result;
    }

    public final float[] computeValues(float[] thresholds) {
        for (int i = 0; i < thresholds.length; ++i) {
            // Inverse of the onLayout mapping: x 480 with a half-thumb of 50, span 20, trackWidth
            // 860 and rangeMin 0 gives (480 - 50) * 20 / 860 + 0 = 10.
            positions[i] = ((thresholds[i] - thumbHalfWidth) * valueSpan / trackWidth) + rangeMin;
        }
        return positions;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float height = this.getHeight();
        // The track spans the thumb centres' reachable range and leaves the bottom thumbHeight
        // pixels for the icons.
        canvas.drawRoundRect(thumbWidth / 2, 0, this.getWidth() - thumbWidth / 2,
                height - this.thumbHeight, 26f, 26f, accentPaint);
        for (int i = 0; i < thresholds.length; ++i) {
            // onDraw needs at least as many icons as thresholds.
            if (i == 3) {
                drawGreen(canvas, height, i);
            } else {
                icons[i].setBounds((int) (thresholds[i] - (thumbWidth / 2)), (int) (height - thumbHeight),
                        (int) (thresholds[i] + (thumbWidth / 2)), (int) (height));
                icons[i].draw(canvas);
            }
        }
    }

    // the icon at index 3 is drawn at the fixed value 2 instead of a movable threshold
    private void drawGreen(Canvas canvas, float height, int i) {
        float t;
        // Same value-to-pixel mapping as onLayout, applied to the value 2. With rangeMin 0,
        // rangeMax 20 and trackWidth 860, t = 2 * 860 / 20 + 50 = 136.
        t = (2 - rangeMin) * trackWidth / (rangeMax - rangeMin);
        t = t + thumbWidth / 2;
        icons[i].setBounds((int) (t - (thumbWidth / 2)), (int) (height - thumbHeight),
                (int) (t + (thumbWidth / 2)), (int) (height));
        icons[i].draw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Thumb size scales with the view: a 960-pixel-wide view gets a 100-pixel thumb, and the
        // height scales the same way against 120.
        thumbWidth = (float) getMeasuredWidth() / (float) 960 * 100;
        thumbHeight = (float) getHeight() / (float) 120 * 100;

        if (pendingInit) {
            pendingInit = false;
            trackWidth = getMeasuredWidth() - thumbWidth;
            for (int i = 0; i < thresholds.length; ++i) {
                // Value to pixel: with rangeMin 0, rangeMax 20, trackWidth 860 and a half-thumb of
                // 50, value 10 becomes 50 + 10 * 860 / 20 = 480.
                thresholds[i] = thumbWidth / 2 + (thresholds[i] - rangeMin) * trackWidth / (rangeMax - rangeMin);
                baseThresholds[i] = thumbWidth / 2 + (baseThresholds[i] - rangeMin) * trackWidth / (rangeMax - rangeMin);
            }
            // Pixel x for a value 3.3 above rangeMin.
            this.minBoundX = (trackWidth * 3.3) / (rangeMax - rangeMin) + thumbWidth / 2;
            // Updated only in this branch, so computeValues uses the scaled half-width only after
            // an initialisation pass.
            thumbHalfWidth = (float) thumbWidth / 2;
        }
    }

    public void setOnValuesChangedCallback(OnValuesChangedListener listener) {
        this.callback = listener;
    }

    public void setIcons(int... icons) {
        // Index 3 keeps its own colors. The other icons are tinted with the accent color, and
        // SRC_IN keeps only their shape.
        this.icons = new Drawable[icons.length];
        for (int i = 0; i < icons.length; i++) {
            this.icons[i] = getResources().getDrawable(icons[i]);
            if (i != 3) {
                this.icons[i].setColorFilter(accentPaint.getColor(), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * The first element is rangeMin and the last is rangeMax, and every element after the first
     * becomes a base threshold. For example, {0, 4, 7, 10, 20} gives drag limits at values 4, 7,
     * 10 and 20.
     */
    public void setInitialValues(@NonNull float[] initialValues) {
        pendingInit = true;
        this.rangeMin = initialValues[0];
        float rangeMax1 = initialValues[1];
        float rangeMax2 = initialValues[2];
        this.rangeMax = initialValues[initialValues.length - 1];
        valueSpan = rangeMax - rangeMin;

        baseThresholds = new float[initialValues.length - 1];
        System.arraycopy(initialValues, 1, baseThresholds,
                0, initialValues.length - 1);
    }

    public void setInitialValues1(@NonNull float[] initialValues) {
        pendingInit = true;
        // Thumb values also skip the first element. positions is resized to match, because
        // computeValues writes one entry per threshold.
        thresholds = new float[initialValues.length - 1];
        positions = new float[initialValues.length - 1];
        System.arraycopy(initialValues, 1, thresholds,
                0, initialValues.length - 1);

        postInvalidate();
    }

    /**
     * onValuesChanged fires on every touch event. onValuesCommitted fires only on ACTION_UP, just
     * before that event's onValuesChanged.
     */
    public interface OnValuesChangedListener {
        void onValuesChanged(float[] values);

        void onValuesCommitted(float[] values);
    }
}
