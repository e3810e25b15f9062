// Stands for com.github.mikephil.charting.data.CandleEntry (MPAndroidChart replacement)
package e.g.a.a.e;

public class l_2 extends o_2 {
    public float high, low, open, close;

    public l_2(float x, float high, float low, float open, float close) {
        super(x, (high + low) / 2f);
        this.high = high;
        this.low = low;
        this.open = open;
        this.close = close;
    }
}
