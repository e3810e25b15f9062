package cgm.app.base.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.infinovo.androidmixp3share.R;

// Asks the user to confirm that they accept the terms of use before the account is created; the caller handles agreeButton.
public class AcceptTermsDialog extends Dialog {
    public final Button agreeButton;
    public final Button cancelButton;

    public AcceptTermsDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(context);
        message.setText(R.string.accept_terms_txt);
        root.addView(message);
        agreeButton = new Button(context);
        agreeButton.setText(R.string.ok);
        root.addView(agreeButton);
        cancelButton = new Button(context);
        cancelButton.setText(R.string.cancel_txt);
        cancelButton.setOnClickListener(v -> dismiss());
        root.addView(cancelButton);
        setContentView(root);
    }
}
