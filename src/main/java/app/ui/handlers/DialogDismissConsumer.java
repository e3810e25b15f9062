/*
 * Ignores its input and closes the host fragment's link-lost dialog if one is showing. It then
 * clears the reference, so later calls do nothing until the host sets a new dialog.
 */
package app.ui.handlers;

import android.app.Dialog;

public final class DialogDismissConsumer implements g.a.r.e_2 {
    public final CgmFragment host;

    @Override
    public final void accept(Object obj) {
        CgmFragment fragment = this.host;
        Dialog dialog = fragment.linkLostDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                fragment.linkLostDialog.dismiss();
            }
            // The reference is cleared even when the dialog was not showing, so the host sees that
            // no dialog is held.
            fragment.linkLostDialog = null;
        }
    }

    public DialogDismissConsumer(CgmFragment host) {
        this.host = host;
    }
}
