/*
 * Builds a sensor failure dialog with three bound views. Tapping icon only dismisses. Tapping
 * title pushes NO_SENSOR as the sensor status and schedules a scan restart. The title path needs
 * the listener to be a DialogCancelCallback, from which it reaches the QRActivity and its
 * CGMService. A missing view makes the constructor throw a NullPointerException naming that view's
 * id.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.QRActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pairing.DialogCancelCallback;
import app.pairing.ScanRestartRunnable;
import app.ui.binding.ItemHeaderBinding;

import com.infinovo.androidmixp3share.R;

public class SensorFailedDialog extends Dialog {

    // the binding
    public ItemHeaderBinding binding;

    // interface used for the custom dialog
    public interface SensorFailedListener {

    }

    public SensorFailedDialog(Context context, final SensorFailedListener listener){
        super(context, R.style.InfinovoDialog2);

        View layout = getLayoutInflater().inflate(R.layout.sensor_failed_dialog_layout, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.alert_sure_button;
        // Lookups run in the order alert_sure_button, iv_close, ll_1, with missingId moved ahead
        // of each one. If ll_1 is absent, the message names ll_1.
        TextView sureButton = (TextView) layout.findViewById(R.id.alert_sure_button);
        if (sureButton != null) {
            missingId = R.id.iv_close;
            ImageView closeImage = (ImageView) layout.findViewById(R.id.iv_close);
            if (closeImage != null) {
                missingId = R.id.ll_1;
                LinearLayout container = (LinearLayout) layout.findViewById(R.id.ll_1);
                if (container != null) {
                    RelativeLayout root = (RelativeLayout) layout;
                    this.binding = new ItemHeaderBinding(root, sureButton, closeImage, container);
                    setContentView(root);

                    binding.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          SensorFailedDialog.this.dismiss();
                        }
                    });


                    binding.title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With a null listener the tap only dismisses. Otherwise the listener
                            // must be a DialogCancelCallback, or the cast throws
                            // ClassCastException.
                            if (listener != null) {
                                QRActivity qRActivity = ((DialogCancelCallback) listener).activity;
                                // NO_SENSOR is emitted on the service's sensorStatusSubject at
                                // once, while the scan restart waits 500 ms.
                                qRActivity.cgmService.sensorStatusSubject.onNext(CGMService.SensorStatus.NO_SENSOR);
                                // new Handler() binds to the Looper of the thread running the
                                // click, which is the main thread. ScanRestartRunnable therefore
                                // runs there about 500 ms later, after this dialog has already
                                // been dismissed.
                                new Handler().postDelayed(new ScanRestartRunnable(qRActivity), 500L);
                            }
                            SensorFailedDialog.this.dismiss();
                        }
                    });
                    return;
                }
            }
        }
        String resourceName = layout.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
