package app.cgm.core.main.dialog;

import android.content.Context;
import app.ui.handlers.BgRangeDialog;

// The glucose range dialog opened from the range settings page: the same dialog as BgRangeDialog.
public class AlarmDialog extends BgRangeDialog {
    public interface OnRangeSavedListener extends BgRangeDialog.OnRangeSavedListener {
    }

    public AlarmDialog(Context context, OnRangeSavedListener onRangeSavedListener) {
        super(context, onRangeSavedListener);
    }
}
