// Stands for com.github.mikephil.charting.data.BarData (MPAndroidChart replacement): bar data sets and their bar width (j)
package e.g.a.a.e;

import java.util.List;

public class a extends m_2<e.g.a.a.h.b.a> {
    /** mBarWidth */
    public float j = 0.85f;

    public a() {
        super();
    }

    public a(e.g.a.a.h.b.a... dataSets) {
        super(dataSets);
    }

    public a(List<e.g.a.a.h.b.a> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) { j = width; }
    public float getBarWidth() { return j; }
}
