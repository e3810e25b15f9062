// Stands for com.github.mikephil.charting.utils.MPPointF (MPAndroidChart replacement): d x, q y
package e.g.a.a.m;

public class e_2 {
    public float d;
    public float q;

    public e_2() {
    }

    public e_2(float x, float y) {
        this.d = x;
        this.q = y;
    }
}
