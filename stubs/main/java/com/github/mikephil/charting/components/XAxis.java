// Replacement for com.github.mikephil.charting.components.XAxis (MPAndroidChart, not served): H position
package com.github.mikephil.charting.components;

public class XAxis extends e.g.a.a.d.a {
    public enum XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    /** mPosition */
    public XAxisPosition H = XAxisPosition.TOP;
    public float labelRotationAngle;
    public boolean avoidFirstLastClipping;

    public XAxis() {
        c = e.g.a.a.m.i_2.d(4f);
    }

    public void setPosition(XAxisPosition position) { H = position; }
    public XAxisPosition getPosition() { return H; }
    public void setLabelRotationAngle(float angle) { labelRotationAngle = angle; }
    public void setAvoidFirstLastClipping(boolean avoid) { avoidFirstLastClipping = avoid; }
}
