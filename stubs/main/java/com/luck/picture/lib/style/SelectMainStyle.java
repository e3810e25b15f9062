// Replacement for com.luck.picture.lib.style.SelectMainStyle (PictureSelector, not served)
package com.luck.picture.lib.style;

public class SelectMainStyle {
    private int statusBarColor;
    private boolean darkStatusBarBlack;

    public int getStatusBarColor() { return statusBarColor; }
    public void setStatusBarColor(int color) { this.statusBarColor = color; }
    public boolean isDarkStatusBarBlack() { return darkStatusBarBlack; }
    public void setDarkStatusBarBlack(boolean black) { this.darkStatusBarBlack = black; }
}
