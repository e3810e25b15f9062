/*
 * Holds a ConstraintLayout screen with a MaterialButton, two images, a title text and a
 * SwipeMenuRecyclerView as final fields. Three more fields expose the list, the title and the
 * button under other names, so each of those views has two names. The constructor sets all fields
 * once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public final class RecyclerToolbarBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * actionButton is also reachable as dateText, so text or listeners set through one name show
     * on the other.
     */
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final AppCompatImageView secondImage;

    /**
     * titleText is also exposed as emptyView, so hiding or relabelling one hides or relabels the
     * other.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final SwipeMenuRecyclerView recyclerView;
    public final SwipeMenuRecyclerView contentView;
    public final TextView emptyView;
    public final MaterialButton dateText;

    /**
     * The nine arguments are matched by position; two are LinearLayout and two are
     * AppCompatImageView, so swaps between those pairs compile.
     */
    public RecyclerToolbarBinding(@NonNull ConstraintLayout rootLayout,
                                   @NonNull LinearLayout spareLayout,
                                   @NonNull MaterialButton actionButton,
                                   @NonNull AppCompatImageView firstImage,
                                   @NonNull AppCompatImageView secondImage,
                                   @NonNull View spareView,
                                   @NonNull TextView titleText,
                                   @NonNull SwipeMenuRecyclerView recyclerView,
                                   @NonNull LinearLayout spareLayout1) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        // the same views under the names the logbook's helpers read
        this.contentView = recyclerView;
        this.emptyView = titleText;
        this.dateText = actionButton;
    }

}
