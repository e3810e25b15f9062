// Stands for com.github.mikephil.charting.interfaces.datasets.IDataSet (MPAndroidChart replacement)
package e.g.a.a.h.b;

public interface d_2 {
    /** getEntryCount() */
    int m0();

    /** getEntryForIndex(int) */
    e.g.a.a.e.o_2 u0(int index);

    /** setValueFormatter(ValueFormatter) */
    void p(e.g.a.a.f.g_2 formatter);

    String getLabel();

    boolean isVisible();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void calcMinMax();
}
