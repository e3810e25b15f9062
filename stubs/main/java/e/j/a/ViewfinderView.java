// Stands for com.journeyapps.barcodescanner.ViewfinderView (zxing-android-embedded 4.3.0) with its protected
// members under the shrunk names a subclass uses: c paint, d maskColor, y resultPointColor, A1/z1 possible and last
// result points, B1 camera preview, C1 framing rect, D1 preview size, a() refreshSizes()
package e.j.a;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import com.google.zxing.ResultPoint;
import e.h.d.j_2;
import java.util.ArrayList;
import java.util.List;

public class ViewfinderView extends com.journeyapps.barcodescanner.ViewfinderView {
    public Paint c;
    public int d;
    public int y;
    public List<j_2> A1 = new ArrayList<>(5);
    public List<j_2> z1 = new ArrayList<>(5);
    public CameraPreview B1;
    public Rect C1;
    public w D1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = paint;
        d = maskColor;
        y = resultPointColor;
    }

    @Override
    public void setCameraPreview(com.journeyapps.barcodescanner.CameraPreview view) {
        super.setCameraPreview(view);
        B1 = view == null ? null : new CameraPreview(view);
    }

    @Override
    protected void refreshSizes() {
        a();
    }

    /** refreshSizes() */
    public void a() {
        if (B1 == null) {
            return;
        }
        Rect rect = B1.getFramingRect();
        w size = B1.getPreviewSize();
        if (rect != null && size != null) {
            C1 = rect;
            D1 = size;
            framingRect = rect;
            previewSize = size.toSize();
        }
    }

    @Override
    public void addPossibleResultPoint(ResultPoint point) {
        if (A1.size() < MAX_RESULT_POINTS) {
            A1.add(new j_2(point.getX(), point.getY()));
        }
    }
}
