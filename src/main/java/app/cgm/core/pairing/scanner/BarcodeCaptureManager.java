package app.cgm.core.pairing.scanner;

import android.app.Activity;
import android.content.Intent;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

// zxing's camera capture for a scan screen that stays open: a decoded barcode is handed to the screen's
// ResultCallback (as the result intent IntentIntegrator parses) instead of finishing the activity.
public class BarcodeCaptureManager extends CaptureManager {
    public interface ResultCallback {
        void onResult(int requestCode, int resultCode, Intent intent);
    }

    public final Activity activity;
    public ResultCallback resultCallback;
    public int orientationLock = -1;

    public BarcodeCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
        this.activity = activity;
    }

    @Override
    protected void lockOrientation() {
        super.lockOrientation();
        orientationLock = activity.getRequestedOrientation();
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        if (resultCallback != null) {
            resultCallback.onResult(0, Activity.RESULT_OK, resultIntent(rawResult, null));
        }
    }

    @Override
    protected void returnResultTimeout() {
        if (resultCallback != null) {
            resultCallback.onResult(0, Activity.RESULT_CANCELED, new Intent());
        }
    }

    // scan again: camera on and decoding
    public void resume() {
        onResume();
        decode();
    }
}
