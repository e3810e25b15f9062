// Stands for com.google.zxing.ResultPoint (ZXing core): a result point with its x (a) and y (b)
package e.h.d;

import com.google.zxing.ResultPoint;

public class j_2 extends ResultPoint {
    public final float a;
    public final float b;

    public j_2(float x, float y) {
        super(x, y);
        this.a = x;
        this.b = y;
    }
}
