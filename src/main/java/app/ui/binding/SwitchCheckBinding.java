/*
 * Holds a scrolling settings screen with four labels, a ConstraintLayout body, one SwitchCompat
 * toggle and two check boxes as final fields. The constructor stores each argument in the field of
 * the same name, and nothing changes them afterwards.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchCheckBinding {
    @NonNull
    public final ScrollView scrollView;

    /**
     * The four labels are the second to fifth arguments, in order, and all share the TextView
     * type.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    /**
     * contentLayout is the sixth argument, after the labels, even though it lies inside the scroll
     * view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final CheckBox firstCheckBox;

    @NonNull
    public final CheckBox secondCheckBox;

    /**
     * Each of the nine arguments is kept; the two CheckBox arguments share a type, so only their
     * order decides first and second.
     */
    public SwitchCheckBinding(@NonNull ScrollView scrollView,
                               @NonNull TextView labelOne,
                               @NonNull TextView labelTwo,
                               @NonNull TextView labelThree,
                               @NonNull TextView labelFour,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull SwitchCompat toggleSwitch,
                               @NonNull CheckBox firstCheckBox,
                               @NonNull CheckBox secondCheckBox) {
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.contentLayout = contentLayout;
        this.toggleSwitch = toggleSwitch;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

}
