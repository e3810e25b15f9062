/*
 * Builds a sensor error dialog from its layout. Five views are looked up in turn, bound, and given
 * the passed text, image and two confirm handlers. Both handlers call onConfirm when a listener
 * was given and then dismiss, so with a null listener a tap only closes the dialog. A missing view
 * stops the constructor with a NullPointerException naming that view's id.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.RelativeTextBinding;

import com.infinovo.androidmixp3share.R;

public class SensorErrorDialog extends Dialog {

    // the binding
    public RelativeTextBinding binding;

    // interface used for the custom dialog
    public interface SensorErrorListener {
        /**
         * Runs on a tap of either bound confirm view before dismiss is called, so the dialog is
         * still showing while it runs.
         */
        void onConfirm();
    }

    /**
     * firstImageSource must be a drawable resource id, since it goes straight to setImageResource.
     */
    public SensorErrorDialog(Context context, final SensorErrorListener listener, int firstImageSource, String dialogText){
        super(context, R.style.InfinovoDialog2);
        View layout = getLayoutInflater().inflate(R.layout.infinovo_sensor_error_dialog_layout, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.alert_change_button;
        TextView changeButton = (TextView) layout.findViewById(R.id.alert_change_button);
        if (changeButton != null) {
            // Each step moves missingId to the next id before its lookup. If iv_1 is absent, for
            // instance, the exception names iv_1.
            missingId = R.id.iv_1;
            ImageView firstImage = (ImageView) layout.findViewById(R.id.iv_1);
            if (firstImage != null) {
                missingId = R.id.iv_close;
                ImageView closeImage = (ImageView) layout.findViewById(R.id.iv_close);
                if (closeImage != null) {
                    missingId = R.id.ll_1;
                    LinearLayout container = (LinearLayout) layout.findViewById(R.id.ll_1);
                    if (container != null) {
                        missingId = R.id.tv_1;
                        TextView captionText = (TextView) layout.findViewById(R.id.tv_1);
                        if (captionText != null) {
                            // The inflated root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            RelativeLayout root = (RelativeLayout) layout;
                            binding = new RelativeTextBinding(root, changeButton, firstImage, closeImage, container, captionText);
                            setContentView(root);
                            binding.secondImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // listener is final and captured when the dialog is built, so
                                    // both handlers always call the same listener.
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                    dismiss();
                                }
                            });
                            // A null dialogText leaves the caption empty, since TextView treats
                            // null text as empty.
                            binding.captionText.setText(dialogText);
                            binding.firstImage.setImageResource(firstImageSource);
                            // This handler does the same as the one on secondImage, so a tap on
                            // either view gives the same result.
                            binding.titleText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onConfirm();
                                    }
                                    dismiss();
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(layout.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
