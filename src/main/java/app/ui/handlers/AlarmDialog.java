package app.ui.handlers;

import android.content.Context;

// The glucose range dialog (low/high limit pickers) opened from the alarm settings: the same dialog as BgRangeDialog.
public class AlarmDialog extends BgRangeDialog {
    public AlarmDialog(Context context, OnRangeSavedListener onRangeSavedListener) {
        super(context, onRangeSavedListener);
    }
}
