package app.ui.handlers;

import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {
    public final AlarmDialog dialog;
    public final AlarmDialog.OnRangeSavedListener listener;

    public DialogActionClickListener(AlarmDialog alarmDialog, AlarmDialog.OnRangeSavedListener onRangeSavedListener) {
        this.dialog = alarmDialog;
        this.listener = onRangeSavedListener;
    }

    @Override
    public final void onClick(View view) {
        AlarmDialog dialog = this.dialog;
        AlarmDialog.OnRangeSavedListener listener = this.listener;
        dialog.saveRange(0);
        dialog.saveRange(1);
        if (listener != null) {
            listener.onRangeSaved();
        }
        dialog.dismiss();
    }
}
