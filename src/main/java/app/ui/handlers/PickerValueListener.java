/*
 * Minute-picker listener for the snooze dialog that swaps the hour picker's options based on the
 * chosen minute. When the last minute label is selected, the short hour list is shown; otherwise
 * the full list is shown. The hour picker is then moved to the previous hour text's index in the
 * matching list. It reads and writes the dialog's minuteText, hourText and hourIndex fields.
 */
package app.ui.handlers;

import com.shawnlin.numberpicker.NumberPicker;

import java.util.List;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {

    public final SnoozeTimeDialog dialog;
    public final List unitLabels;
    public final List highUnitValues;
    public final List lowUnitValues;

    public PickerValueListener(SnoozeTimeDialog dialog, List unitLabels, List highUnitValues, List lowUnitValues) {
        super();
        this.dialog = dialog;
        this.unitLabels = unitLabels;
        this.highUnitValues = highUnitValues;
        this.lowUnitValues = lowUnitValues;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        SnoozeTimeDialog snoozeDialog = this.dialog;
        List labels = this.unitLabels;
        List highValues = this.highUnitValues;
        List lowValues = this.lowUnitValues;
        snoozeDialog.minuteText = snoozeDialog.binding.minutePicker.getDisplayedValues()[newValue];
        // Only the final entry of unitLabels switches to the short hour list; any other minute
        // restores the full list.
        if (snoozeDialog.minuteText.equals(labels.get(labels.size() - 1))) {
            // indexOf returns -1 when hourText is not in the list, and that -1 is then passed to
            // setValue.
            snoozeDialog.hourIndex = highValues.indexOf(snoozeDialog.hourText);
            snoozeDialog.binding.hourPicker.setMaxValue(snoozeDialog.hoursOptionsShort.length - 1);
            snoozeDialog.binding.hourPicker.setDisplayedValues(snoozeDialog.hoursOptionsShort);
            snoozeDialog.binding.hourPicker.setValue(snoozeDialog.hourIndex);
        } else {
            snoozeDialog.hourIndex = lowValues.indexOf(snoozeDialog.hourText);
            // The max value is set to length-1 so that picker indices line up with the displayed
            // array.
            snoozeDialog.binding.hourPicker.setMaxValue(snoozeDialog.hoursOptions.length - 1);
            snoozeDialog.binding.hourPicker.setDisplayedValues(snoozeDialog.hoursOptions);
        }

        // This runs on both paths, so the short-list path sets the same value twice.
        snoozeDialog.binding.hourPicker.setValue(snoozeDialog.hourIndex);
    }

}
