/*
 * Builds a dialog from the re-add layout: it inflates the layout, binds five views, shows the info
 * text and attaches click listeners. The views are fetched in a fixed order, and missingId is
 * moved forward before each lookup so that a failed lookup reports the id that was not found. Any
 * missing view ends construction with a NullPointerException instead of leaving a half-built
 * dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.binding.RelativeInfoBinding;

import com.infinovo.androidmixp3share.R;

public class ReAddSensorDialog extends ActionDialogHelper {

    // the binding
    public RelativeInfoBinding binding;

    // interface used for the custom dialog
    public interface ReAddListener extends ActionDialogHelper.DialogActionListener {
    }

    public ReAddSensorDialog(Context context, final ReAddListener listener, String info){
        super(context, R.style.InfinovoDialog2);
        View layout = getLayoutInflater().inflate(R.layout.infinovo_sensor_re_add_dialog_layout, null, false);
        // id of the view being looked up, reported if it is missing
        int missingId = R.id.alert_change_button;
        TextView changeButton = (TextView) layout.findViewById(R.id.alert_change_button);
        if (changeButton != null) {
            // Example: with alert_change_button present but alert_connect_button absent, missingId
            // stays alert_connect_button and the exception names that resource.
            missingId = R.id.alert_connect_button;
            TextView connectButton = (TextView) layout.findViewById(R.id.alert_connect_button);
            if (connectButton != null) {
                missingId = R.id.iv_close;
                ImageView closeImage = (ImageView) layout.findViewById(R.id.iv_close);
                if (closeImage != null) {
                    missingId = R.id.ll_1;
                    LinearLayout container = (LinearLayout) layout.findViewById(R.id.ll_1);
                    if (container != null) {
                        missingId = R.id.tv_id;
                        TextView idText = (TextView) layout.findViewById(R.id.tv_id);
                        if (idText != null) {
                            // The layout's root must be a RelativeLayout; any other root type
                            // makes this cast throw ClassCastException.
                            RelativeLayout root = (RelativeLayout) layout;
                            binding = new RelativeInfoBinding(root, changeButton, connectButton, closeImage, container, idText);
                            setContentView(root);
                            // info is shown as given. A null info gives empty text, since TextView
                            // treats null as empty.
                            binding.captionText.setText(info);
                            // iconImage receives two listeners here and below. A View keeps only
                            // the last one set, so after construction a click on it runs
                            // DialogOkClickListener.
                            binding.iconImage.setOnClickListener(new DismissClickListener(this));
                            binding.subtitleText.setOnClickListener(new QrConfirmClickListener(this, listener));
                            binding.titleText.setOnClickListener(new ConfirmClickListener(this, listener));
                            binding.iconImage.setOnClickListener(new DialogOkClickListener(this, listener));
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
