// Replacement for com.github.mikephil.charting.data.LineData (MPAndroidChart, not served); shrunk name e.g.a.a.e.p_2
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends e.g.a.a.e.p_2 {
    public LineData() {
        super();
    }

    public LineData(e.g.a.a.h.b.e_2... dataSets) {
        super(dataSets);
    }

    public LineData(List<e.g.a.a.h.b.e_2> dataSets) {
        super(dataSets);
    }
}
