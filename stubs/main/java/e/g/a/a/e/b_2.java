// Stands for com.github.mikephil.charting.data.BarDataSet (MPAndroidChart replacement)
package e.g.a.a.e;

import com.github.mikephil.charting.data.DataSet;
import java.util.List;

public class b_2 extends DataSet<o_2> implements e.g.a.a.h.b.a {
    public b_2(List<? extends o_2> values, String label) {
        super(values, label);
    }
}
