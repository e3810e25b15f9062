/*
 * Keeps a RelativeLayout root with a title, a subtitle and an icon image as final fields, set once
 * by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RelativeImageBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    /**
     * titleText and subtitleText are the second and third arguments and share a type, so their
     * order alone decides which field gets which view.
     */
    public RelativeImageBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull TextView titleText,
                                 @NonNull TextView subtitleText,
                                 @NonNull ImageView iconImage,
                                 @NonNull LinearLayout spareLayout) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

}
