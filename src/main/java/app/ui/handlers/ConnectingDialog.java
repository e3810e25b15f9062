/*
 * Shows the sensor-connecting dialog with a looping GIF, a close icon and a cancel button. The
 * constructor resolves four views in order, keeps them in a GifItemBinding, and throws naming the
 * first missing one. The close icon only dismisses. When a listener is given, the button also
 * treats it as a QrCallbackHolder, stops the service's scan, resets the activity's status text and
 * schedules a QrRetryTaskA.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.QRActivity;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pairing.QrCallbackHolder;
import app.pairing.QrRetryTaskA;
import app.ui.binding.GifItemBinding;

import com.infinovo.androidmixp3share.R;

import java.io.IOException;

import o.a.a.GifDrawable;

import pl.droidsonroids.gif.GifImageView;

public class ConnectingDialog extends Dialog {

    public GifItemBinding binding;

    /**
     * Declares no methods; the button handler reaches the activity by casting the passed listener
     * to QrCallbackHolder.
     */
    public interface ConnectingListener {
    }

    public ConnectingDialog(Context context, ConnectingListener listener) {
        super(context, R.style.InfinovoDialog2);
        View view = getLayoutInflater().inflate(R.layout.sensor_connecting_dialog_layout, null, false);
        // Tracks the ID being looked up so the exception at the end names the first view that was
        // not found, for example iv_connecting when the GIF view is absent.
        int missingId = R.id.alert_sure_button;
        TextView button = (TextView) view.findViewById(R.id.alert_sure_button);
        if (button != null) {
            missingId = R.id.iv_close;
            ImageView icon = (ImageView) view.findViewById(R.id.iv_close);
            if (icon != null) {
                missingId = R.id.iv_connecting;
                GifImageView gifView = (GifImageView) view.findViewById(R.id.iv_connecting);
                if (gifView != null) {
                    missingId = R.id.ll_1;
                    LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_1);
                    if (contentLayout != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        this.binding = new GifItemBinding(root, button, icon, gifView, contentLayout);
                        setContentView(root);
                        binding.icon.setOnClickListener((view1) -> this.dismiss());

                        // A failure to load the GIF resource is only printed; the dialog still
                        // opens, without the animation.
                        try {
                            Resources resources = context.getResources();
                            GifDrawable gifFromResource = new GifDrawable(resources, R.mipmap.ic_connecting_animal);
                            binding.gifView.setImageDrawable(gifFromResource);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        binding.button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancels the scan and returns to the ready state.
                                if (listener != null) {
                                    QrCallbackHolder holder = (QrCallbackHolder) listener;
                                    CGMService service = holder.activity.cgmService;
                                    // Without a bound service, the scan stop and the disposal of
                                    // the sensor status subscription are both skipped, but the
                                    // status reset and the retry still run.
                                    if (service != null) {
                                        service.stopScanAndBroadcast("cgmapp.scanning_canceled");
                                        if (holder.activity.sensorStatusDisposable != null)
                                            holder.activity.sensorStatusDisposable.dispose();
                                    }
                                    QRActivity activity = holder.activity;
                                    activity.statusNotifier.setStatus(activity.getString(R.string.system_ready), "");
                                    // The retry runs 500 ms later on the Handler of the clicking
                                    // thread.
                                    new Handler().postDelayed(new QrRetryTaskA(holder), 500);
                                }
                                // Runs whether or not a listener was given, so the button always
                                // closes the dialog.
                                ConnectingDialog.this.dismiss();
                            }
                        });
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
