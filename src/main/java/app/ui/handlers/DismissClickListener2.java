/*
 * Closes the CgmStatusDialog it was built with on any click, whichever view was tapped.
 */
package app.ui.handlers;

import android.view.View;

public final class DismissClickListener2 implements View.OnClickListener {
    public final CgmStatusDialog dialog;

    public DismissClickListener2(CgmStatusDialog cgmStatusDialog) {
        this.dialog = cgmStatusDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
