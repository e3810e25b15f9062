/*
 * Dialog built from four required views wrapped in a RelativeImageBinding. Two bound views only
 * dismiss it. The third calls the optional ConfirmListener and then dismisses. The constructor
 * leaves the cancel settings alone, so back and outside touch keep the Dialog defaults.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.RelativeImageBinding;

import com.infinovo.androidmixp3share.R;

public class SensorCodeConfirmDialog extends Dialog {
    public RelativeImageBinding binding;

    /**
     * Single callback for the confirm action; the two close-only views never call it.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * listener may be null, in which case the confirm view only dismisses.
     */
    public SensorCodeConfirmDialog(Context context, final ConfirmListener listener) {
        super(context, R.style.InfinovoDialog2);
        View inflate = getLayoutInflater().inflate(R.layout.infinovo_sensor_code_dialog_layout, null, false);
        // i tracks the id being looked up, so the exception names the first view that was not
        // found.
        int i = R.id.alert_change_button;
        TextView textView = (TextView) inflate.findViewById(R.id.alert_change_button);
        if (textView != null) {
            i = R.id.alert_sure_button;
            TextView textView2 = (TextView) inflate.findViewById(R.id.alert_sure_button);
            if (textView2 != null) {
                i = R.id.iv_close;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
                if (imageView != null) {
                    i = R.id.ll_1;
                    LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_1);
                    if (linearLayout != null) {
                        RelativeLayout root = (RelativeLayout) inflate;
                        this.binding = new RelativeImageBinding(root, textView, textView2, imageView, linearLayout);
                        setContentView(root);
                        this.binding.iconImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        this.binding.titleText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismiss();
                            }
                        });
                        this.binding.subtitleText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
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
        // Reached only when a findViewById returned null; the message uses the resource name of id
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
