/*
 * Keeps a RelativeLayout root with a title, a subtitle, an icon and a caption as final fields set
 * once by the constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class RelativeInfoBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    /**
     * captionText is the last argument, after a LinearLayout, and is a third TextView beside the
     * title and subtitle.
     */
    @NonNull
    public final TextView captionText;

    /**
     * Arguments are matched by position only; the three TextView arguments are the second, third
     * and sixth.
     */
    public RelativeInfoBinding(@NonNull RelativeLayout rootLayout,
                                @NonNull TextView titleText,
                                @NonNull TextView subtitleText,
                                @NonNull ImageView iconImage,
                                @NonNull LinearLayout spareLayout,
                                @NonNull TextView captionText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.captionText = captionText;
    }

}
