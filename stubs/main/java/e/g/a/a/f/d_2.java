// Stands for com.github.mikephil.charting.formatter.IFillFormatter (MPAndroidChart replacement)
package e.g.a.a.f;

public interface d_2 {
    /** getFillLinePosition(ILineDataSet, LineDataProvider) */
    float a(e.g.a.a.h.b.e_2 dataSet, e.g.a.a.h.a.f_2 provider);
}
