// Stands for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart replacement): a highlighted value
package e.g.a.a.g;

public class d_2 {
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public d_2(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() { return x; }
    public float getY() { return y; }
    public int getDataSetIndex() { return dataSetIndex; }
}
