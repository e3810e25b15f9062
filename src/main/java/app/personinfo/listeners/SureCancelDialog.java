/*
 * Shows a centered confirmation dialog with a message and two text buttons whose labels come from
 * the constructor. Before the layout is inflated, the window is made padding-free, transparent and
 * content-sized, and the soft keyboard is kept hidden while the window pans for input. Only the
 * cancel button gets a listener here, which dismisses the dialog; sureButton is public and has
 * none set in this class.
 */
package app.personinfo.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.infinovo.androidmixp3share.R;

public class SureCancelDialog extends Dialog {
    public TextView sureButton;
    public TextView cancelButton;

    public SureCancelDialog(@NonNull Context context, String msg, String cancel, String ok) {
        super(context);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        //取消该对话框Window的背景颜色，避免盖住Xml
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        context.getResources().getDisplayMetrics();

        // modify window  width
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        // findViewById needs the content view set first, so the lookups below would return null if
        // they were moved above this line.
        this.setContentView(R.layout.sure_cancel_dialog_layout);
        sureButton = findViewById(R.id.sure_btn);
        cancelButton = findViewById(R.id.cancel_btn);
        TextView alertMsg = findViewById(R.id.alert_msg);
        sureButton.setText(ok);
        cancelButton.setText(cancel);
        alertMsg.setText(msg);


        cancelButton.setOnClickListener(v -> SureCancelDialog.this.dismiss());
    }
}
