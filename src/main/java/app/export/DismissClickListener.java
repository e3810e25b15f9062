/*
 * Dialog button listener that does nothing but dismiss its dialog; one static instance is kept for
 * callers to reuse.
 */
package app.export;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
