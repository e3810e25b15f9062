// Stands for com.github.mikephil.charting.data.Entry (MPAndroidChart replacement): an x/y point
package e.g.a.a.e;

import android.graphics.drawable.Drawable;

public class o_2 extends g_2 {
    public float x;
    public Drawable icon;

    public o_2() {
    }

    public o_2(float x, float y) {
        super(y);
        this.x = x;
    }

    public o_2(float x, float y, Object data) {
        super(y, data);
        this.x = x;
    }

    public o_2(float x, float y, Drawable icon, Object data) {
        super(y, data);
        this.x = x;
        this.icon = icon;
    }

    public Drawable getIcon() { return icon; }
    public void setIcon(Drawable icon) { this.icon = icon; }

    /** getX() */
    public float b() {
        return x;
    }

    public float getX() { return x; }
    public void setX(float x) { this.x = x; }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }
}
