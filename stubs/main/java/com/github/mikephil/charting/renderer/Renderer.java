// Replacement for com.github.mikephil.charting.renderer.Renderer (MPAndroidChart, not served): a_4 view port handler
package com.github.mikephil.charting.renderer;

public abstract class Renderer {
    /** mViewPortHandler */
    public e.g.a.a.m.j_2 a_4;

    public Renderer(e.g.a.a.m.j_2 viewPortHandler) {
        this.a_4 = viewPortHandler;
    }
}
