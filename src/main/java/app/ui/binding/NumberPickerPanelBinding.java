/*
 * Holds a RelativeLayout panel with two texts, two images, two NumberPicker controls and three
 * labels, all as final fields. The two pickers are also exposed as hourPicker and minutePicker,
 * which share views with firstPicker and secondPicker. The constructor fills every field once.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.shawnlin.numberpicker.NumberPicker;

public final class NumberPickerPanelBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * firstPicker and secondPicker are the eighth and ninth arguments and share a type, so only
     * their order decides which is which.
     */
    @NonNull
    public final NumberPicker firstPicker;

    @NonNull
    public final NumberPicker secondPicker;

    /**
     * labelOne, labelTwo and labelThree are the eleventh to thirteenth arguments, in that order.
     */
    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;
    // the snooze dialog's names for the same pickers
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;

    /**
     * The fourteen arguments are matched by position only, and many are TextView or ImageView, so
     * swapping two of the same type compiles.
     */
    public NumberPickerPanelBinding(@NonNull RelativeLayout rootLayout,
                                     @NonNull TextView titleText,
                                     @NonNull TextView subtitleText,
                                     @NonNull TextView spareTextView,
                                     @NonNull ImageView spareImageView,
                                     @NonNull ImageView firstImage,
                                     @NonNull ImageView secondImage,
                                     @NonNull NumberPicker firstPicker,
                                     @NonNull NumberPicker secondPicker,
                                     @NonNull LinearLayout spareLayout,
                                     @NonNull TextView labelOne,
                                     @NonNull TextView labelTwo,
                                     @NonNull TextView labelThree,
                                     @NonNull TextView spareTextView1) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        // hourPicker is assigned secondPicker and minutePicker is assigned firstPicker, so a value
        // set through hourPicker shows on the view also named secondPicker.
        this.hourPicker = secondPicker;
        this.minutePicker = firstPicker;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

}
