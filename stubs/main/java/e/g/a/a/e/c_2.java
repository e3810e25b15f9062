// Stands for com.github.mikephil.charting.data.BarEntry (MPAndroidChart replacement)
package e.g.a.a.e;

public class c_2 extends o_2 {
    public c_2(float x, float y) {
        super(x, y);
    }

    public c_2(float x, float y, Object data) {
        super(x, y, data);
    }
}
