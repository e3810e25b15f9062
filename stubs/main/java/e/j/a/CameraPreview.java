// Stands for com.journeyapps.barcodescanner.CameraPreview (zxing-android-embedded 4.3.0) as its viewfinder sees it:
// framing rectangle and preview size in the shrunk Size type
package e.j.a;

import android.graphics.Rect;

public class CameraPreview {
    public final com.journeyapps.barcodescanner.CameraPreview preview;

    public CameraPreview(com.journeyapps.barcodescanner.CameraPreview preview) {
        this.preview = preview;
    }

    public void setFramingRectSize(w size) {
        preview.setFramingRectSize(size == null ? null : size.toSize());
    }

    public Rect getFramingRect() {
        return preview.getFramingRect();
    }

    public w getPreviewSize() {
        return w.of(preview.getPreviewSize());
    }
}
