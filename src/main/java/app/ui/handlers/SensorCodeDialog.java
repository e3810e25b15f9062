/*
 * Sensor code entry dialog built on CalibrationHost. It finds six required views, including a
 * YoungPwdEditText, wraps them in PasswordEntryBinding and stores that binding in the inherited
 * form field. Clicks go to four separate listener classes. The close icon gets
 * DismissSecondaryDialogListener for this dialog, help and skip get classes holding only the
 * callback, and the change button gets FactoryCodeClickListener with both.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.models.uiModels.SensorBarcodeInfoModel;
import melsatro.co.uk.infinivocgm.view.YoungPwdEditText;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.PasswordEntryBinding;

import com.infinovo.androidmixp3share.R;

public class SensorCodeDialog extends CalibrationHost {
    public PasswordEntryBinding binding;
    /**
     * Starts null; this constructor never sets it.
     */
    public SensorBarcodeInfoModel sensorInfo = null;

    /**
     * Declares nothing beyond CalibrationHost.DialogCallback.
     */
    public interface SensorCodeListener extends CalibrationHost.DialogCallback {
    }

    public SensorCodeDialog(Context context, SensorCodeListener listener) {
        super(context, R.style.InfinovoDialog2);
        View inflate = getLayoutInflater().inflate(R.layout.infinovo_sensor_code2_dialog_layout, null, false);
        // i tracks the id being looked up, so the exception names the first view that was not
        // found.
        int i = R.id.alert_change_button;
        TextView textView = (TextView) inflate.findViewById(R.id.alert_change_button);
        if (textView != null) {
            i = R.id.et_sensor_code;
            YoungPwdEditText youngPwdEditText = (YoungPwdEditText) inflate.findViewById(R.id.et_sensor_code);
            if (youngPwdEditText != null) {
                i = R.id.iv_close;
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
                if (imageView != null) {
                    i = R.id.ll_1;
                    LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_1);
                    if (linearLayout != null) {
                        i = R.id.need_help;
                        TextView textView2 = (TextView) inflate.findViewById(R.id.need_help);
                        if (textView2 != null) {
                            i = R.id.tv_skip;
                            TextView textView3 = (TextView) inflate.findViewById(R.id.tv_skip);
                            if (textView3 != null) {
                                RelativeLayout root = (RelativeLayout) inflate;
                                this.binding = new PasswordEntryBinding(root, textView, youngPwdEditText, imageView, linearLayout, textView2, textView3);
                                setContentView(root);
                                // form is assigned only after every view is found; on the
                                // exception path it stays unset.
                                this.form = this.binding;

                                binding.ivClose.setOnClickListener(new DismissSecondaryDialogListener(this));
                                binding.needHelp.setOnClickListener(new AddIdHelperClickListener(listener));

                                this.binding.tvSkip.setOnClickListener(new ProgressDialogClickListener(listener));
                                // Only this listener receives both the dialog and the callback.
                                this.binding.alertChangeButton.setOnClickListener(new FactoryCodeClickListener(this, listener));

                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findViewById returned null; the message uses the resource name of id
        // i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
