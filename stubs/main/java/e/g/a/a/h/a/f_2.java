// Stands for com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider (MPAndroidChart replacement)
package e.g.a.a.h.a;

public interface f_2 {
    e.g.a.a.e.p_2 getLineData();

    e.g.a.a.m.g_2 getTransformer(com.github.mikephil.charting.components.YAxis.AxisDependency axis);
}
