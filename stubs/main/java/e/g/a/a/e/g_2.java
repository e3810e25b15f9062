// Stands for com.github.mikephil.charting.data.BaseEntry (MPAndroidChart replacement): y value and attached data (d)
package e.g.a.a.e;

public abstract class g_2 {
    public float y;
    /** mData */
    public Object d;

    public g_2() {
    }

    public g_2(float y) {
        this.y = y;
    }

    public g_2(float y, Object data) {
        this.y = y;
        this.d = data;
    }

    /** getY() */
    public float a() {
        return y;
    }

    public float getY() { return y; }
    public void setY(float y) { this.y = y; }
    public Object getData() { return d; }
    public void setData(Object data) { this.d = data; }
}
