// Stands for com.github.mikephil.charting.formatter.PercentFormatter (MPAndroidChart replacement)
package e.g.a.a.f;

import java.text.DecimalFormat;

public class f_2 extends g_2 {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String b(float value) {
        return format.format(value) + " %";
    }
}
