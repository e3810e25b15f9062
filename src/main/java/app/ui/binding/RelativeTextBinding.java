/*
 * Keeps a RelativeLayout root with a title, two images and a caption as final fields, all assigned
 * once in the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RelativeTextBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * firstImage and secondImage are the third and fourth arguments and share a type, so their
     * order tells them apart.
     */
    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final TextView captionText;

    public RelativeTextBinding(@NonNull RelativeLayout rootLayout,
                                @NonNull TextView titleText,
                                @NonNull ImageView firstImage,
                                @NonNull ImageView secondImage,
                                @NonNull LinearLayout spareLayout,
                                @NonNull TextView captionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.captionText = captionText;
    }

}
