// The app's zxing capture manager (app.cgm.core.pairing.scanner.BarcodeCaptureManager, over com.journeyapps.barcodescanner.CaptureManager) under R8's package b.a.a.a.v1: a() = scan again, d() = onPause().
package b.a.a.a.v1;

import android.app.Activity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class BarcodeCaptureManager extends app.cgm.core.pairing.scanner.BarcodeCaptureManager {
    public BarcodeCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    // scan again
    public void a() {
        resume();
    }

    // stop the camera
    public void d() {
        onPause();
    }
}
