/*
 * Builds a one-button message dialog from an inflated layout. The constructor looks up the message
 * text, the confirm button and the title text in turn, and wraps them with the root in an
 * ItemActionBinding. It then sets the title and the message, parsed as HTML, and makes the button
 * dismiss the dialog. If any of the three views is absent it throws a NullPointerException instead
 * of showing a partial dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.binding.ItemActionBinding;

import com.infinovo.androidmixp3share.R;

public class AlertMessageDialog extends Dialog {

    public ItemActionBinding binding;

    public AlertMessageDialog(Context context, String title, String message) {
        super(context, R.style.InfinovoDialog);
        View layout = getLayoutInflater().inflate(R.layout.infinovo_alert_dialog_layout, null, false);
        // missingId always holds the ID of the view being looked up, so the exception below names
        // the first one not found; for example, if the button lookup returns null it reports
        // alert_sure_button.
        int missingId = R.id.alert_message_txt;
        TextView messageView = (TextView) layout.findViewById(R.id.alert_message_txt);
        if (messageView != null) {
            missingId = R.id.alert_sure_button;
            AppCompatButton button = (AppCompatButton) layout.findViewById(R.id.alert_sure_button);
            if (button != null) {
                missingId = R.id.alert_title_txt;
                TextView titleView = (TextView) layout.findViewById(R.id.alert_title_txt);
                if (titleView != null) {
                    LinearLayout root = (LinearLayout) layout;
                    this.binding = new ItemActionBinding(root, messageView, button, titleView);
                    this.setContentView(root);
                    this.binding.footer.setText(title);
                    this.binding.label.setText(Html.fromHtml(message));
                    this.binding.button.setOnClickListener((view) -> {
                        AlertMessageDialog.this.dismiss();
                    });
                    return;
                }
            }
        }
        String resourceName = layout.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
