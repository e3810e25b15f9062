/*
 * Modal upgrade-prompt dialog: it inflates its layout, checks that four required views exist,
 * wraps them in a binding, and makes each clickable view close the dialog. The two text views
 * first report the user's choice through an optional listener, which callers assign to the public
 * field after construction. The close image only dismisses, without notifying anyone.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.infinovo.androidmixp3share.R;

import app.ui.binding.ItemDetailBinding;

public class AppUpgradeDialog extends Dialog {


    public final ItemDetailBinding binding;

    /**
     * This may stay null, and then both text views just dismiss the dialog.
     */
    public UpgradeListener listener;


    public interface UpgradeListener {
        public void onBtnUpgradeLaterClick();
        public void onBtnUpgradeNowClick();
    }

    public AppUpgradeDialog(Context context) {
        super(context, R.style.InfinovoDialog2);
        View inflate = getLayoutInflater().inflate(R.layout.dialog_app_upgrade_notify_layout, null, false);
        TextView cancelText = inflate.findViewById(R.id.alert_cancel);
        TextView sureText = inflate.findViewById(R.id.alert_sure_button);
        ImageView closeImage = inflate.findViewById(R.id.iv_close);
        LinearLayout ll1 = inflate.findViewById(R.id.ll_1);

        // The first view missing from the layout is reported by its resource name
        int missingId = 0;
        // Construction stops here if any required view is absent, before content is set, so a
        // layout without these views never yields a half-built dialog.
        if (cancelText == null)
            missingId = R.id.alert_cancel;
        else if (sureText == null)
            missingId = R.id.alert_sure_button;
        else if (closeImage == null)
            missingId = R.id.iv_close;
        else if (ll1 == null)
            missingId = R.id.ll_1;
        if (missingId != 0)
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));

        // The cast requires the layout root to be a RelativeLayout, otherwise a ClassCastException
        // is thrown.
        binding = new ItemDetailBinding((RelativeLayout) inflate, cancelText, sureText, closeImage, ll1);

        setContentView(inflate);
        // Outside touches and the back key are both ignored, so the dialog closes only through its
        // own views.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so its code runs while the dialog is
                // still showing.
                if (listener!=null)
                    listener.onBtnUpgradeLaterClick();
                dismiss();
            }
        });
        binding.subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onBtnUpgradeNowClick();
                dismiss();
            }
        });
    }
}
