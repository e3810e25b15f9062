package app.ble.cgm;

import android.content.DialogInterface;

// OK on the dialog that reports the exported report after the sensor stopped: closes it.
public final class ExportSuccessClickListener implements DialogInterface.OnClickListener {
    public static final ExportSuccessClickListener INSTANCE = new ExportSuccessClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
