/*
 * Pairs a ScrollView with one GNumberPicker as final fields set by the constructor.
 */
package app.ui.binding;

import melsatro.co.uk.infinivocgm.GNumberPicker;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class NumberPickerBinding {
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final GNumberPicker numberPicker;

    /**
     * The picker is the third argument; the TextView between the two kept views is not stored.
     */
    public NumberPickerBinding(@NonNull ScrollView scrollView,
                                @NonNull TextView spareTextView,
                                @NonNull GNumberPicker numberPicker) {
        this.scrollView = scrollView;
        this.numberPicker = numberPicker;
    }

}
