/*
 * Stateless dialog listener that dismisses the dialog and ignores which button was pressed, so one
 * shared instance is enough.
 */
package app.ble.cgm;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    public static final DismissClickListener2 instance = new DismissClickListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
