/*
 * Groups a ConstraintLayout root with its title text and two images as final fields set once by
 * the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintImageBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    /**
     * titleText, firstImage and secondImage are the second, third and fourth arguments; the two
     * images share a type, so their order alone decides which field gets which view.
     */
    public ConstraintImageBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull TextView titleText,
                                   @NonNull ImageView firstImage,
                                   @NonNull ImageView secondImage,
                                   @NonNull RelativeLayout spareRelativeLayout,
                                   @NonNull ConstraintLayout spareConstraintLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

}
