/*
 * Holds a ScrollView, its ConstraintLayout body and a title text as final fields set by the
 * constructor.
 */
package app.ui.binding;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScrollFormBinding {
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    /**
     * titleText is the fourth argument, not the third; both are TextView, so passing them the
     * other way round compiles.
     */
    public ScrollFormBinding(@NonNull ScrollView scrollView,
                              @NonNull ConstraintLayout contentLayout,
                              @NonNull TextView spareTextView,
                              @NonNull TextView titleText) {
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

}
