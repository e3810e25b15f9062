// Stands for com.hjq.toast.style.LocationToastStyle (Toaster library): a style shown at a given gravity and offset
package e.i.a.r;

public class b_2 extends a {
    public final a style;
    public final float horizontalMargin;
    public final float verticalMargin;

    public b_2(a style, int gravity, int xOffset, int yOffset, float horizontalMargin, float verticalMargin) {
        this.style = style;
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.horizontalMargin = horizontalMargin;
        this.verticalMargin = verticalMargin;
    }
}
