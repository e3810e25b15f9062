package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;

// A dialog whose buttons report to a DialogActionListener (the re-add sensor dialog is one).
public class ActionDialogHelper extends Dialog {
    public interface DialogActionListener {
    }

    public ActionDialogHelper(Context context, int themeResId) {
        super(context, themeResId);
    }
}
