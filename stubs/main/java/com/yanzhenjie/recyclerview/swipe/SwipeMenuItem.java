// Replacement for com.yanzhenjie.recyclerview.swipe.SwipeMenuItem (swipe RecyclerView, not served for androidx)
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class SwipeMenuItem {
    public final Context context;
    public int backgroundColor;
    public String text;
    public int textColor;
    public int textSize;
    public int width;
    public int height;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundColor(int color) { this.backgroundColor = color; return this; }
    public SwipeMenuItem setText(String text) { this.text = text; return this; }
    public SwipeMenuItem setTextColor(int color) { this.textColor = color; return this; }
    public SwipeMenuItem setTextSize(int size) { this.textSize = size; return this; }
    public SwipeMenuItem setWidth(int width) { this.width = width; return this; }
    public SwipeMenuItem setHeight(int height) { this.height = height; return this; }
}
