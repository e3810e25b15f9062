package app.ui.handlers;

import com.shawnlin.numberpicker.NumberPicker;

// stores the picker's new value as the dialog's low index
public final class NumberPickerListener implements NumberPicker.d_2 {

    public final AlarmDialog owner;

    public NumberPickerListener(AlarmDialog owner) {
        this.owner = owner;
    }

    @Override public final void a(NumberPicker picker, int aOldVal, int aNewVal) {
        owner.lowIndex  =  aNewVal;
    }
}
