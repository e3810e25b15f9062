// Replacement for com.luck.picture.lib.style.TitleBarStyle (PictureSelector, not served)
package com.luck.picture.lib.style;

public class TitleBarStyle {
    private int titleTextColor;

    public int getTitleTextColor() { return titleTextColor; }
    public void setTitleTextColor(int color) { this.titleTextColor = color; }
}
