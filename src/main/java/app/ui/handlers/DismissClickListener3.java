/*
 * Closes the given BgRangeDialog when the view this listener is attached to is clicked.
 */
package app.ui.handlers;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {
    public final BgRangeDialog dialog;

    public DismissClickListener3(BgRangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
