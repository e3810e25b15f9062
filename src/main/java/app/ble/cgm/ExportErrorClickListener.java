package app.ble.cgm;

import android.content.DialogInterface;

// OK on the dialog that reports the failed export after the sensor stopped: closes it.
public final class ExportErrorClickListener implements DialogInterface.OnClickListener {
    public static final ExportErrorClickListener INSTANCE = new ExportErrorClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
