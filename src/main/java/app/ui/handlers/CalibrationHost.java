package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import app.ui.binding.PasswordEntryBinding;

// A dialog that asks for the sensor's calibration (factory) code and reports to a DialogCallback (the sensor code dialog is one).
public class CalibrationHost extends Dialog {
    public interface DialogCallback {
    }

    // the code entry form of the dialog
    public PasswordEntryBinding form;

    public CalibrationHost(Context context, int themeResId) {
        super(context, themeResId);
    }
}
