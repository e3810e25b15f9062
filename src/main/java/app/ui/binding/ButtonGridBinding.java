/*
 * Holds final references to the views of one layout whose root is a LinearLayout, so screen code
 * can reach its buttons, images and panels through public fields. The constructor sets every field
 * once, and nothing in the class changes them afterwards.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/**
 * The class has no behaviour beyond the constructor, and a binding built once can be shared by any
 * code holding the same views.
 */
public final class ButtonGridBinding {
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The three buttons come from the second, third and fifth constructor arguments, with a
     * TextView argument between the second and the third.
     */
    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final AppCompatButton thirdButton;

    /**
     * firstImage and secondImage are the seventh and eighth arguments; both are ImageView, so
     * swapping them compiles.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * top, middle and bottom name the tenth, eleventh and twelfth RelativeLayout arguments in that
     * order.
     */
    @NonNull
    public final RelativeLayout topPanel;

    @NonNull
    public final RelativeLayout middlePanel;

    @NonNull
    public final RelativeLayout bottomPanel;

    @NonNull
    public final TextView titleText;

    public ButtonGridBinding(@NonNull LinearLayout rootLayout,
                              @NonNull AppCompatButton firstButton,
                              @NonNull AppCompatButton secondButton,
                              @NonNull TextView spareTextView,
                              @NonNull AppCompatButton thirdButton,
                              @NonNull TextView spareTextView1,
                              @NonNull ImageView firstImage,
                              @NonNull ImageView secondImage,
                              @NonNull LinearLayout footerLayout,
                              @NonNull RelativeLayout topPanel,
                              @NonNull RelativeLayout middlePanel,
                              @NonNull RelativeLayout bottomPanel,
                              @NonNull ScrollView spareScrollView,
                              @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.footerLayout = footerLayout;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.titleText = titleText;
    }

}
