/*
 * Keeps the snooze dialog's minute picker in step with its hour picker: when the hour changes it
 * records the new hour text, picks one of three minute option sets and restores the previous
 * minute's position in that set.
 */
package app.ui.handlers;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.List;

public final class UnitPickerListener implements NumberPicker.OnValueChangeListener {
    public final SnoozeTimeDialog dialog;
    public final List unitUsed;
    public final List zeroMinuteOptions;
    public final List lowMinuteOptions;
    public final List minuteOptions;

    public UnitPickerListener(SnoozeTimeDialog snoozeTimeDialog, List unitUsed, List zeroMinuteOptions, List lowMinuteOptions, List minuteOptions) {
        this.dialog = snoozeTimeDialog;
        this.unitUsed = unitUsed;
        this.zeroMinuteOptions = zeroMinuteOptions;
        this.lowMinuteOptions = lowMinuteOptions;
        this.minuteOptions = minuteOptions;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
        SnoozeTimeDialog dialog = this.dialog;
        List unitUsed = this.unitUsed;
        List zeroMinuteOptions = this.zeroMinuteOptions;
        List lowMinuteOptions = this.lowMinuteOptions;
        List minuteOptions = this.minuteOptions;
        // newValue indexes the hour picker's displayed values, so it must stay within that array.
        String str = dialog.binding.hourPicker.getDisplayedValues()[newValue];
        dialog.hourText = str;
        // The minute choices depend on whether the last, the first or another hour value is selected
        if (str.equals(unitUsed.get(unitUsed.size() - 1))) {
            // The old minute text is looked up in the list paired with the new set, and the
            // maximum is set to the array length minus one so each shown option has a position.
            dialog.minuteIndex = zeroMinuteOptions.indexOf(dialog.minuteText);
            dialog.binding.minutePicker.setMaxValue(dialog.minutesOptionsZero.length - 1);
            dialog.binding.minutePicker.setDisplayedValues(dialog.minutesOptionsZero);
        } else if (dialog.hourText.equals(unitUsed.get(0))) {
            dialog.minuteIndex = lowMinuteOptions.indexOf(dialog.minuteText);
            dialog.binding.minutePicker.setMaxValue(dialog.minutesOptionsLow.length - 1);
            dialog.binding.minutePicker.setDisplayedValues(dialog.minutesOptionsLow);
        } else {
            dialog.minuteIndex = minuteOptions.indexOf(dialog.minuteText);
            dialog.binding.minutePicker.setMaxValue(dialog.minutesOptions.length - 1);
            dialog.binding.minutePicker.setDisplayedValues(dialog.minutesOptions);
        }
        // Setting the value last moves the picker to the previous minute's place in the new set.
        dialog.binding.minutePicker.setValue(dialog.minuteIndex);
    }
}
