// Stands for com.github.mikephil.charting.utils.ColorTemplate (MPAndroidChart replacement)
package e.g.a.a.m;

public final class a {
    /** a colour-template marker meaning "no colour" */
    public static final int a = 0x00112233;

    private a() {
    }
}
