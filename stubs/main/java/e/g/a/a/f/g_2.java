// Stands for com.github.mikephil.charting.formatter.ValueFormatter (MPAndroidChart replacement): b getFormattedValue
package e.g.a.a.f;

public abstract class g_2 {
    /** getFormattedValue(float) */
    public String b(float value) {
        return String.valueOf(value);
    }
}
