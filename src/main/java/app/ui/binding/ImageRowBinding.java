/*
 * Keeps a row's header LinearLayout, icon image and action button as final fields, all set by the
 * constructor and never changed.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

public final class ImageRowBinding {
    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatButton actionButton;

    /**
     * iconImage is the third argument and the fourth is another ImageView, so swapping those two
     * compiles but binds iconImage to the other view.
     */
    public ImageRowBinding(@NonNull LinearLayout headerLayout,
                            @NonNull TextView spareTextView,
                            @NonNull ImageView iconImage,
                            @NonNull ImageView spareImageView,
                            @NonNull LinearLayout spareLayout,
                            @NonNull AppCompatButton actionButton) {
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }

}
