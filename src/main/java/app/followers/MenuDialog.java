/*
 * Builds a dialog from menu_dialog_layout that sits at the bottom of the screen, spans its full
 * width and wraps its content height. The window drops its padding, uses a transparent background
 * and runs the dialog_style animations. The account and QR-code images are left as public fields
 * for the caller. The cancel text closes the dialog.
 */
package app.followers;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.infinovo.androidmixp3share.R;

public class MenuDialog extends Dialog {
    public ImageView accountImage;
    public ImageView qrCodeImage;

    public MenuDialog(final Context context) {
        super(context);

        setContentView(R.layout.menu_dialog_layout);
        Window window = getWindow();

        // Clearing the decor padding lets the content reach the screen edges when the width is
        // MATCH_PARENT.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The window pans rather than resizes for the keyboard, and the keyboard starts hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        WindowManager.LayoutParams lp = window.getAttributes();

        context.getResources().getDisplayMetrics();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;

        // The edited attributes only take effect once they are written back to the window.
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.dialog_style);

        TextView cancelButton = findViewById(R.id.cancel_btn);
        accountImage = findViewById(R.id.account_share_image);
        qrCodeImage = findViewById(R.id.qr_code_share_image);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
