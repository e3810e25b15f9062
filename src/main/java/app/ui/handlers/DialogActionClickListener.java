/*
 * Saves both thresholds of a BgRangeDialog on click, tells the optional listener, and then closes
 * the dialog.
 */
package app.ui.handlers;

import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {
    public final BgRangeDialog dialog;
    public final BgRangeDialog.OnRangeSavedListener listener;

    public DialogActionClickListener(BgRangeDialog alarmDialog, BgRangeDialog.OnRangeSavedListener onRangeSavedListener) {
        this.dialog = alarmDialog;
        this.listener = onRangeSavedListener;
    }

    @Override
    public final void onClick(View view) {
        BgRangeDialog dialog = this.dialog;
        BgRangeDialog.OnRangeSavedListener listener = this.listener;
        // Thresholds 0 and 1 are both saved before onSaved runs, so the listener is called only
        // after both saves. A null listener just skips the call.
        dialog.saveThreshold(0);
        dialog.saveThreshold(1);
        if (listener != null) {
            listener.onSaved();
        }
        dialog.dismiss();
    }
}
