/*
 * Draws a camera scan overlay on top of the ViewfinderView. Each onDraw first calls a(), which
 * forces B1's framing size to the styled or 350 dp dimensions and copies the resulting framing
 * rect and preview size into C1 and D1. It then shades the area outside C1 and draws a horizontal
 * gradient bar that steps down through C1. Next it plots the entries of A1 and z1, scaled from D1
 * to the view. Finally it asks for another draw 12 ms later, covering only C1 plus a margin.
 */
package melsatro.co.uk.infinivocgm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import app.pairing.AttrIds;

import com.infinovo.androidmixp3share.R;
import e.j.a.ViewfinderView;

import e.h.d.j_2;
import e.j.a.w;

import java.util.List;

/**
 * Viewfinder with a fixed-size framing rectangle and an animated gradient scan line.
 */
public class QrView extends ViewfinderView {

    public Paint linePaint;
    public int laserColor;
    /**
     * Pixel offset of the bar below C1.top. It grows by scanSpeed each frame and wraps to 0.
     */
    public int scanOffset = 0;
    public float laserHeight = 0;
    public float scanSpeed = 0;
    public float frameWidth = 0, frameHeight = 0;

    /**
     * Stops for the three gradient colors: the ends sit at 0 and 1 and the middle at 0.5. The
     * middle color is replaced in the constructor from the style attribute at index 0.
     */
    public float[] gradientPositions = {0.0f, 0.5f, 1.0f};
    public int[] gradientColors = {0x00000000, 0xffffff00, 0x00000000};
    public LinearGradient gradient;

    public boolean animating = false;

    public void setAnim(boolean animating) {
        this.animating = animating;
    }

    /**
     * Rounds to nearest by adding 0.5 before truncation. For example, 4 dp at density 2.75 gives
     * 11.0 + 0.5, truncated to 11; at density 1.5 it gives 6.5, truncated to 6.
     */
    public final int dpToPx(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public QrView(Context context, AttributeSet attrs) {
        super(context, attrs);

        dpToPx(4);
        laserHeight = dpToPx(4);
        scanSpeed = dpToPx(3);
        // Attributes are read by index into AttrIds.styleAttrs: 1 goes into laserColor, 0 into the
        // gradient middle, 3 into width and 2 into height. The colors fall back to colorPrimary
        // and the sizes to 350 dp.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.styleAttrs);
        laserColor = typedArray.getColor(1, getResources().getColor(R.color.colorPrimary));
        gradientColors[1] = typedArray.getColor(0, getResources().getColor(R.color.colorPrimary));
        frameWidth = typedArray.getDimension(3, dpToPx(350));
        frameHeight = typedArray.getDimension(2, dpToPx(350));

        // The TypedArray must be recycled after reading; every value needed has already been
        // copied out above.
        typedArray.recycle();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
    }



    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        // a() runs each frame so that C1 and D1 follow the latest framing rect and preview size.
        // Until both are non-null nothing is drawn and no further redraw is posted.
        a();
        if (null == C1 || null == D1) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        c.setColor(d);

        // The four rectangles cover the areas above, left of, right of and below C1. The +1 on the
        // right and bottom leaves the pixels at C1.right and C1.bottom unshaded.
        canvas.drawRect(0, 0, width, C1.top, c);
        canvas.drawRect(0, C1.top, C1.left, C1.bottom + 1, c);
        canvas.drawRect(C1.right + 1, C1.top, width, C1.bottom + 1, c);
        canvas.drawRect(0, C1.bottom + 1, width, height, c);

        c.setColor(laserColor);
        // With scanSpeed at 9 px and a 30 px tall frame, the offset runs 9, 18, 27, then 36
        // reaches the height and wraps to 0.
        scanOffset += scanSpeed;
        if (scanOffset >= C1.height()) {
            scanOffset = 0;
        }

        if (animating) {
            c.setColor(getResources().getColor(R.color.white_2));
        }

        // A new LinearGradient is allocated each frame at the bar's current y, running
        // horizontally from C1.left to C1.right.
        gradient = new LinearGradient(C1.left, C1.top + scanOffset, C1.right, C1.top + scanOffset,
                gradientColors, gradientPositions, Shader.TileMode.CLAMP);
        c.setShader(gradient);

        canvas.drawRect(C1.left, C1.top + scanOffset, C1.right, C1.top + scanOffset + laserHeight, c);

        // The shader is cleared so the circles below use the plain color y.
        c.setShader(null);
        // Scales from D1 to the view: a 1080 px wide view over a D1.c of 1920 gives scaleX 0.5625.
        float scaleX = this.getWidth() / (float) D1.c;
        float scaleY = this.getHeight() / (float) D1.d;

        List<j_2> currentPossible = A1;
        List<j_2> currentLast = z1;

        // A1 entries are drawn as small circles of radius 3, then the list is emptied.
        if (!A1.isEmpty()) {

            c.setAlpha(80);
            c.setColor(y);
            for (j_2 point : currentPossible) {
                canvas.drawCircle((int) (point.a * scaleX), (int) (point.b * scaleY),
                        3.0f, c);
            }
            currentPossible.clear();
        }
        if (!z1.isEmpty()) {
            c.setAlpha(160);
            c.setColor(y);
            for (j_2 point : currentLast) {
                canvas.drawCircle((int) (point.a * scaleX), (int) (point.b * scaleY),
                        6.0f, c);
            }

            // Swap the two lists
            z1 = currentPossible;
            // Trace when both lists had entries: A1 was just emptied, and z1's entries were drawn
            // at radius 6. That list now becomes A1 and the emptied one becomes z1, so those
            // entries are drawn once more next frame at radius 3 before being cleared.
            A1 = currentLast;
            currentPossible.clear();
        }

        // Request another update at the animation interval, but don't repaint the entire viewfinder mask.
        // Only the frame itself must be updated plus its additional 6px margin
        postInvalidateDelayed(12, C1.left - 6,
                C1.top - 6,
                C1.right + 6,
                C1.bottom + 6);
    }

    @Override
    public void a() {
        // Without B1, the method leaves C1 and D1 as they were.
        if (null == B1) return;

        // Force the framingrect for overlay
        this.B1.setFramingRectSize(new w((int) frameWidth, (int) frameHeight));

        Rect framingRect = this.B1.getFramingRect();
        w previewSize = this.B1.getPreviewSize();

        // C1 and D1 are replaced only together, so a call where either value is null keeps the
        // previous pair.
        if (null != framingRect && null != previewSize) {
            this.C1 = framingRect;
            this.D1 = previewSize;
        }
    }

}
