package melsatro.co.uk.infinivocgm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a control that shows by its image alone (close, back, password eye...): it also shows its content
 * description as a word over the image, and is at least as large as that word.
 */
public class LabelledImageView extends AppCompatImageView {
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabelledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wordPaint.setColor(0xFF212121);
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The text size in pixels doubles as margin: at 14sp and density 2.0 it is 28px, so 28px
        // is added to the word's width and the height is at least 56px.
        int margin = (int) wordPaint.getTextSize();
        int wordWidth = (int) wordPaint.measureText(String.valueOf(getContentDescription())) + margin;
        // Never smaller than the image size measured by super; resolveSize lets the parent's spec
        // cap only the word's share.
        setMeasuredDimension(Math.max(getMeasuredWidth(), resolveSize(wordWidth, widthMeasureSpec)),
                Math.max(getMeasuredHeight(), resolveSize(margin * 2, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ascent is negative, so this puts the middle of the text box at half the view's height.
        float baseline = (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f;
        canvas.drawText(String.valueOf(getContentDescription()), getWidth() / 2f, baseline, wordPaint);
    }
}
