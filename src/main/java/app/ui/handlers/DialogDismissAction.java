/*
 * Consumer for a Pair of Integers that closes and forgets the fragment's linkLostDialog. Only the
 * pair (0, 0) passes the test; any other pair leaves the dialog untouched. Values that are not
 * Integers throw ClassCastException.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.util.Pair;

import java.util.Objects;

public final class DialogDismissAction implements g.a.r.Consumer {
    public final CgmFragment presenter;

    @Override
    public final void accept(Object o) {
        CgmFragment presenter = this.presenter;
        Pair pair = (Pair) o;
        Objects.requireNonNull(presenter);
        if (((Integer) pair.second).intValue() != -100 && ((Integer) pair.first).intValue() == 0
                && ((Integer) pair.second).intValue() == 0) {
            Dialog dialog = presenter.linkLostDialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    presenter.linkLostDialog.dismiss();
                }
                // The field is cleared even when the dialog was already hidden, so later checks
                // see no dialog.
                presenter.linkLostDialog = null;
            }
        }
    }

    public DialogDismissAction(CgmFragment presenter) {
        this.presenter = presenter;
    }
}
