/*
 * Dialog that inflates a recovery layout, checks that four required views exist, wraps them in a
 * binding, and makes two of them dismiss the dialog. Cancelability is left at the Dialog defaults.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.infinovo.androidmixp3share.R;

import app.ui.binding.ImageButtonRowBinding;

public class RecoveryDialog extends Dialog {
    public ImageButtonRowBinding binding;

    public RecoveryDialog(Context context) {
        super(context, R.style.InfinovoDialog);
        View inflate = getLayoutInflater().inflate(R.layout.infinovo_recovery_dialog_layout, null, false);
        TextView titleText = inflate.findViewById(R.id.alert_title_txt);
        ImageView closeImage = inflate.findViewById(R.id.iv_close);
        LinearLayout ll1 = inflate.findViewById(R.id.ll_1);
        AppCompatButton sureButton = inflate.findViewById(R.id.sure_button);

        // The first view missing from the layout is reported by its resource name
        int missingId = 0;
        // If any view is absent, construction aborts here before any content is set on the dialog.
        if (titleText == null)
            missingId = R.id.alert_title_txt;
        else if (closeImage == null)
            missingId = R.id.iv_close;
        else if (ll1 == null)
            missingId = R.id.ll_1;
        else if (sureButton == null)
            missingId = R.id.sure_button;
        if (missingId != 0)
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));

        // The cast requires the layout root to be a LinearLayout, otherwise a ClassCastException
        // is thrown.
        binding = new ImageButtonRowBinding((LinearLayout) inflate, titleText, closeImage, ll1, sureButton);

        setContentView(inflate);

        // Both listeners only dismiss and report nothing, so a caller that needs to react can
        // attach a dismiss listener.
        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
