// Stands for com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer (MPAndroidChart replacement)
package e.g.a.a.l;

import com.github.mikephil.charting.renderer.DataRenderer;

public abstract class c_2 extends DataRenderer {
    public final a xBounds = new a();

    public c_2(e.g.a.a.a.a animator, e.g.a.a.m.j_2 viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** XBounds: a first index, b last index, c range of the entries drawn */
    public static class a {
        public int a;
        public int b;
        public int c;

        public void set(e.g.a.a.h.b.d_2 dataSet) {
            a = 0;
            b = Math.max(0, dataSet.m0() - 1);
            c = b - a;
        }
    }
}
