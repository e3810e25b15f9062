// Replacement for com.github.mikephil.charting.components.YAxis (MPAndroidChart, not served)
package com.github.mikephil.charting.components;

public class YAxis extends e.g.a.a.d.a {
    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public final AxisDependency axisDependency;
    public boolean inverted;
    public boolean drawZeroLine;
    public YAxisLabelPosition labelPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis() {
        this(AxisDependency.LEFT);
    }

    public YAxis(AxisDependency position) {
        this.axisDependency = position;
        c = 0f;
    }

    public AxisDependency getAxisDependency() { return axisDependency; }
    public void setInverted(boolean inverted) { this.inverted = inverted; }
    public void setDrawZeroLine(boolean draw) { drawZeroLine = draw; }
    public void setPosition(YAxisLabelPosition position) { labelPosition = position; }
}
