// Stands for com.github.mikephil.charting.formatter.IndexAxisValueFormatter (MPAndroidChart replacement): the label at
// the value's index
package e.g.a.a.f;

import java.util.Collection;

public class e_2 extends g_2 {
    public final String[] values;

    public e_2(String[] values) {
        this.values = values == null ? new String[0] : values;
    }

    public e_2(Collection<String> values) {
        this(values == null ? null : values.toArray(new String[0]));
    }

    @Override
    public String b(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length && index == (int) value ? values[index] : "";
    }
}
