package app.ui.handlers;

import com.shawnlin.numberpicker.NumberPicker;

// stores the picker's new value as the dialog's low index
public final class NumberPickerListener implements NumberPicker.OnValueChangeListener {

    public final BgRangeDialog owner;

    public NumberPickerListener(BgRangeDialog owner) {
        this.owner = owner;
    }

    @Override public final void onValueChange(NumberPicker picker, int aOldVal, int aNewVal) {
        // The old value is ignored. Only the field is written, and nothing is saved here.
        owner.lowIndex  =  aNewVal;
    }
}
