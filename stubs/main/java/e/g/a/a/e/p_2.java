// Stands for com.github.mikephil.charting.data.LineData (MPAndroidChart replacement)
package e.g.a.a.e;

import java.util.List;

public class p_2 extends m_2<e.g.a.a.h.b.e_2> {
    public p_2() {
        super();
    }

    public p_2(e.g.a.a.h.b.e_2... dataSets) {
        super(dataSets);
    }

    public p_2(List<e.g.a.a.h.b.e_2> dataSets) {
        super(dataSets);
    }
}
