/*
 * Click handler for a snooze-time dialog. It reads the hour and minute pickers and turns the
 * selected labels into a total number of minutes. It stores that total in the dialog and in app
 * preferences, notifies an optional listener, and then closes the dialog.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.View;

import app.export.excel.AppPrefs;

public final class AlarmTimeConfirmListener implements View.OnClickListener {

    public final SnoozeTimeDialog dialog;

    public final int alarmKind;
    public final Context context;
    public final SnoozeTimeDialog.OnSnoozeListener callback;

    public AlarmTimeConfirmListener(SnoozeTimeDialog dialog, int alarmKind, Context context, SnoozeTimeDialog.OnSnoozeListener callback) {
        super();
        this.dialog = dialog;
        this.alarmKind = alarmKind;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        SnoozeTimeDialog snoozeDialog = this.dialog;
        int kind = this.alarmKind;
        Context appContext = this.context;
        SnoozeTimeDialog.OnSnoozeListener listener = this.callback;
        // Picker values are indices, so the label at each index is what gets parsed. For example,
        // labels "1" and "30" give 1*60+30 = 90 minutes. A non-numeric label makes Integer.valueOf
        // throw NumberFormatException before anything is saved.
        snoozeDialog.savedMinutes = Integer.valueOf(snoozeDialog.binding.hourPicker.getDisplayedValues()[snoozeDialog.binding.hourPicker.getValue()]) * 60
                + Integer.valueOf(snoozeDialog.binding.minutePicker.getDisplayedValues()[snoozeDialog.binding.minutePicker.getValue()]);
        // kind 1 writes the low-alarm key; every other kind writes the high-alarm key.
        AppPrefs.putInt2(appContext, (kind == 1) ? "low_alarm_minute" : "high_alarm_minute", snoozeDialog.savedMinutes);
        if (listener != null) {
            listener.onSnoozed();
        }

        // dismiss comes after the callback, so the listener runs while the dialog is still
        // showing.
        snoozeDialog.dismiss();
    }
}
