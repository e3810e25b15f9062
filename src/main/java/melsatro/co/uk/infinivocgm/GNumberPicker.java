/*
 * Subclass of NumberPicker that restyles any EditText child it is given, so its editable value
 * field gets black text at size 18. Each addView overload calls the base method first and then
 * styleEditText, so the child is already attached when it is styled.
 */
package melsatro.co.uk.infinivocgm;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

public class GNumberPicker extends NumberPicker {

    public GNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children that are not EditText are left alone; setTextSize(float) reads 18 as scaled pixels.
     */
    public void styleEditText(View child) {
        if (child instanceof EditText) {
            EditText editText = (EditText) child;
            editText.setTextColor(Color.parseColor("#000000"));
            editText.setTextSize(18.0F);
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }
}
