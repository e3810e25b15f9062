// Stands for com.github.mikephil.charting.interfaces.datasets.IBarDataSet (MPAndroidChart replacement)
package e.g.a.a.h.b;

public interface a extends d_2 {
}
