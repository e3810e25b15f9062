/*
 * Keeps final references to a scrolling screen's two texts, one SwitchCompat toggle and two check
 * boxes, each taken from the constructor and read through public fields.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

public final class CheckBoxSwitchBinding {
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    /**
     * Each argument goes unchanged into the field of the same name; the two TextView and the two
     * CheckBox arguments share types, so only their order tells title from subtitle and first from
     * second.
     */
    public CheckBoxSwitchBinding(@NonNull ScrollView scrollView,
                                  @NonNull TextView titleText,
                                  @NonNull TextView subtitleText,
                                  @NonNull SwitchCompat toggleSwitch,
                                  @NonNull CheckBox firstCheckBox,
                                  @NonNull CheckBox secondCheckBox) {
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toggleSwitch = toggleSwitch;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

}
