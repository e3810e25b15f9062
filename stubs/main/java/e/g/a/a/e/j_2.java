// Stands for com.github.mikephil.charting.data.BubbleEntry (MPAndroidChart replacement): a point with a bubble size
package e.g.a.a.e;

public class j_2 extends o_2 {
    public float size;

    public j_2(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    public j_2(float x, float y, float size, Object data) {
        super(x, y, data);
        this.size = size;
    }
}
