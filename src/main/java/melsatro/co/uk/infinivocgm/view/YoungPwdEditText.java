/*
 * A custom View that collects a fixed number of digits from key events and draws them as a row of
 * rounded boxes, with an optional cursor and optional masking. Key presses go through KeyHandler
 * into addDigit or removeDigit, which move the shared cursor index over pwdChars and keep isFull
 * in step; the handler then calls postInvalidate so onDraw repaints boxes, cursor and characters.
 * InputListener hears of each added or removed digit, and of the moment the last slot fills. A
 * java.util.Timer runs a BlinkTask from onAttachedToWindow until onDetachedFromWindow cancels it,
 * and the digits and cursor are kept across state saving in a Bundle.
 */
package melsatro.co.uk.infinivocgm.view;

import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.pairing.AttrIds;
import app.core.common.base.v1.BlinkTask;

import java.util.Timer;
import java.util.TimerTask;

public class YoungPwdEditText extends View {

    public Paint boxPaint, textPaint;
    public int length = 4;
    public int boxColor;
    /**
     * Rounds dp to whole pixels by adding 0.5 before truncating, e.g. 25dp at density 2.0 gives
     * 50.5, so 50px; it reads the application instance, so MyApplication.instance must be set
     * before any instance is built.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * MyApplication.instance.getResources()
                .getDisplayMetrics().density + 0.5f);
    }
    public int boxSize = dpToPx(25);
    public int boxSpacing = dpToPx(12);
    public int boxGap;
    public int textColor;
    public int textSize;
    public int cursorWidth;
    public int cursorHeight;
    public int cursorColor;
    /**
     * Index of the next slot to fill, from 0 to length; it equals length exactly when isFull is
     * set.
     */
    public int cursor;

    public boolean showCursor;
    public InputMethodManager inputMethodManager;
    public boolean isFull;
    /**
     * One entry per slot, sized to length in the constructor; empty slots hold null.
     */
    public String[] pwdChars;

    public boolean maskInput;
    /**
     * Static, so every instance shares the value set by the most recently constructed one.
     */
    public static String maskChar;

    public TimerTask blinkTask;
    public Timer blinkTimer;
    public long blinkInterval = 500;
    public boolean cursorHidden;

    public InputListener inputListener;

    public YoungPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        int boxLineWidth = dpToPx(2);
        int boxLineColor = Color.parseColor("#999999");
        cursorWidth = dpToPx(1);
        cursorHeight = dpToPx(29);
        cursorColor = Color.parseColor("#333333");

        boxColor = Color.TRANSPARENT;
        boxGap = dpToPx(12);

        // The indices passed to the getters below are positions within AttrIds.sizeAttrs, not
        // attribute ids, so they must follow the order of that array.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.sizeAttrs, 0, 0);
        length = ta.getInt(4, 4);
        // Allocated only here, so later changes to length do not resize the slot array.
        pwdChars = new String[length];
        textColor = ta.getColor(6, Color.parseColor("#F08200"));
        boxColor = ta.getColor(0, Color.parseColor("#F5F5F8"));
        textSize = ta.getDimensionPixelSize(7, dpToPx(20));
        showCursor = ta.getBoolean(5, true);
        maskInput = ta.getBoolean(1, false);
        maskChar = ta.getString(2);
        ta.recycle();
        // Falls back to a bullet when the attribute is absent, so onDraw can always measure
        // maskChar.
        if (maskChar == null) {
            maskChar = "•";
        }

        textPaint = new Paint();
        textPaint.setStrokeWidth(5);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14);

        // Focusable in touch mode so that requestFocus in onTouchEvent succeeds and key events
        // reach KeyHandler.
        setOnKeyListener(new KeyHandler());
        setFocusableInTouchMode(true);

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        boxPaint = new Paint();
        boxPaint.setAntiAlias(true);
        boxPaint.setStyle(Paint.Style.FILL);
        boxPaint.setColor(boxColor);

        // The task and timer are built here and rebuilt in onAttachedToWindow if a detach cleared
        // the timer.
        blinkTask = new BlinkTask(this);
        blinkTimer = new Timer();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < length; i++) {
            // Boxes step by boxSize plus boxGap, e.g. with boxSize 50 and boxGap 24 the second box
            // spans x 74 to 124.
            RectF rect = new RectF(i * boxSize + boxGap * i, 0, (i + 1) * boxSize + boxGap * i, boxSize);
            canvas.drawRoundRect(rect, 5, 5, boxPaint);
        }

         // textPaint is shared between the cursor and the characters, so colour, stroke and size
         // are reset before each use.
         textPaint.setColor(cursorColor);
         textPaint.setStrokeWidth(cursorWidth);
         textPaint.setStyle(Paint.Style.FILL);

        // The cursor is drawn only while it is not in its hidden blink phase, is enabled, has a
        // free slot and the view has focus.
        if (!cursorHidden && showCursor && !isFull && hasFocus()) {
            // A vertical line through the centre of the current slot, e.g. boxSize 50, boxSpacing
            // 24 and cursor 2 give x = padding + 25 + 148 = 173 plus padding.
            canvas.drawLine(
                    getPaddingLeft() + boxSize / 2 + cursor * (boxSize + boxSpacing),
                    getPaddingTop() + (boxSize - cursorHeight) / 2,
                    getPaddingLeft() + boxSize / 2 + cursor * (boxSize + boxSpacing),
                    getPaddingTop() + (boxSize + cursorHeight) / 2,
                    textPaint);
        }

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
        Rect bar = new Rect();
        canvas.getClipBounds(bar);
        int cHeight = bar.height();

        // baseline that centres the text vertically in the clip bounds
        textPaint.getTextBounds(maskChar, 0, maskChar.length(), bar);
        float textHeight = bar.height();
        float bottom = bar.bottom;
        // With getTextBounds measured relative to the baseline, e.g. clip height 100, text height
        // 20 and bottom 2 give 10 + 50 - 2 = 58.
        float baseline = ((textHeight / 2) + (cHeight / 2f)) - bottom;

        for (int i = 0; i < pwdChars.length; i++) {
            // Skips unfilled slots, whether null or set to an empty string.
            if (pwdChars[i] == null || pwdChars[i].equals("")) {
                continue;
            }

            String textContent;
            if (maskInput) {
                textContent = maskChar;
            } else {
                textContent = pwdChars[i];
            }
            canvas.drawText(textContent,
                    getPaddingLeft() + boxSize / 2 + i * (boxSize + boxSpacing),
                    getPaddingTop() + baseline,
                    textPaint);
        }
    }

    /**
     * Stores the digit at the cursor and advances it, returning null once every slot is filled;
     * onPasswordFull fires only on the call that fills the last slot.
     */
    public final String addDigit(String digit) {
        if (cursor < length) {
            pwdChars[cursor] = digit;
            cursor++;
            if (cursor == length) {
                isFull = true;
                if (inputListener != null)
                    inputListener.onPasswordFull();
            }
            return digit;
        }
        return null;
    }

    /**
     * Clears the slot before the cursor and steps back; at cursor 0 it clears slot 0 in place and
     * returns whatever was there, possibly null.
     */
    public final String removeDigit() {
        String digit = null;
        if (cursor > 0) {
            digit = pwdChars[--cursor];
            pwdChars[cursor] = null;
        } else if (cursor == 0) {
            digit = pwdChars[cursor];
            pwdChars[cursor] = null;
        }
        // Any removal leaves at least one free slot, so the full flag is always cleared.
        isFull = false;
        return digit;
    }

    /**
     * Concatenates the filled slots in order, skipping nulls, so a partly entered value yields
     * only its digits.
     */
    public String getPwd() {
        StringBuilder sb = new StringBuilder();
        for (String c: pwdChars) {
            if (c == null) continue;
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (blinkTimer == null) {
            blinkTimer = new Timer();
            blinkTask = new BlinkTask(this);
        }
        // Starts the task immediately and repeats it every blinkInterval ms.
        blinkTimer.scheduleAtFixedRate(blinkTask, 0, blinkInterval);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (blinkTimer != null) {
            blinkTimer.cancel();
            // Nulling the timer makes the next attach create a fresh Timer and BlinkTask, since a
            // cancelled Timer cannot schedule again.
            blinkTimer = null;
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks the soft keyboard for its numeric layout.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return super.onCreateInputConnection(outAttrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferredWidth = 0;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        switch (widthSpecMode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Width fits the boxes exactly, e.g. length 4, boxSize 50 and boxSpacing 24 give
                // 200 + 72 = 272.
                preferredWidth = length * boxSize + (length - 1) * boxSpacing;
                break;
            case MeasureSpec.EXACTLY:
                preferredWidth = MeasureSpec.getSize(widthMeasureSpec);
                // An exact width resizes boxes to fill it, e.g. 300px with length 4 and boxSpacing
                // 24 gives (300 - 72) / 4 = 57.
                boxSize = (preferredWidth - (length - 1) * boxSpacing) / length;
                break;
        }
        // Height always equals boxSize, so the boxes are square.
        setMeasuredDimension(preferredWidth, boxSize);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle savedState = (Bundle) state;
            // Restores from the Bundle written by onSaveInstanceState, unwrapping the parent's
            // state under its own key.
            pwdChars = savedState.getStringArray("password");
            cursor = savedState.getInt("cursorPosition");
            super.onRestoreInstanceState(savedState.getParcelable("superState"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putStringArray("password", pwdChars);
        bundle.putInt("cursorPosition", cursor);
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cursorWidth = dpToPx(2);
        // Replaces the constructor's cursor size once measured, making the cursor half a box tall.
        cursorHeight = boxSize / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming ACTION_DOWN focuses the view and forces the soft keyboard open.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            // Hides the keyboard whenever the window loses focus.
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public class KeyHandler implements OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                    // Digit keys are still consumed when full, so the input stays unchanged.
                    if (isFull) return true;

                    // Key codes for 0 to 9 are consecutive, so KEYCODE_7 maps to '0' + 7, the
                    // character '7'.
                    char ch = (char) ('0' + (keyCode - KeyEvent.KEYCODE_0));
                    String digit = addDigit(String.valueOf(ch));
                    if (inputListener != null && !TextUtils.isEmpty(digit)) {
                        inputListener.onInputChanged(digit);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Delete does nothing once the first slot is empty.
                    if (TextUtils.isEmpty(pwdChars[0])) return true;

                    String digit = removeDigit();
                    if (inputListener != null && !TextUtils.isEmpty(digit)) {
                        inputListener.onInputChanged(digit);
                    }
                } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Enter is consumed without changing input; other keys return false so the
                    // system can handle them.
                    return true;
                } else {
                    return false;
                }
                postInvalidate();
                return true;
            }
            return false;
        }
    }

    public void setInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    public interface InputListener{
        void onPasswordFull();
        void onInputChanged(String digit);
    }

    /**
     * Clears every slot by calling removeDigit once per slot, then types at most length characters
     * from the string, so longer input is cut off and null leaves the field empty.
     */
    public void setPwd(String password) {
        for (String c: pwdChars)
            removeDigit();
        if (password != null) {
            int minLen = Math.min(password.length(), pwdChars.length);
            for (int i = 0; i < minLen; i++) {
                char intChar = password.charAt(i);
                String ch = String.valueOf(intChar);
                addDigit(ch);
            }
        }
        postInvalidate();
    }
}
