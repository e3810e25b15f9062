// Stands for com.github.mikephil.charting.animation.ChartAnimator (MPAndroidChart replacement): the animation phase
package e.g.a.a.a;

public class a {
    /**
     * Phases stay 1 here; MPAndroidChart's animate calls run them from 0 to 1.
     */
    public float phaseX = 1f;
    public float phaseY = 1f;

    public float getPhaseX() { return phaseX; }
    public float getPhaseY() { return phaseY; }
}
